package utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.webkit.MimeTypeMap;

import com.zenvato.alaWad3k.AppController;
import com.zenvato.alaWad3k.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import storage.StorageDirs;

/** The camera folder's files: where they are, newest first, deleting one. */
public final class FileUtils {

    private static FileUtils instance;

    private FileUtils() {
    }

    public static FileUtils getInstance() {
        if (instance == null) instance = new FileUtils();
        return instance;
    }

    /** The camera folder, built as the camera screen builds it when it saves. */
    public static String getRootPath() {
        return StorageDirs.getBaseDir() + AppController.AppContextHelper.getContext().getString(R.string.alawad3k_camera) + "/";
    }

    /** Deletes the file and tells the media store it is gone. */
    public static void delete(Context context, String path) {
        if (path == null) return;
        File file = new File(path);
        if (file.exists()) file.delete();
        if (context != null) {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        }
    }

    /** The files newest first (by last modified). */
    public static List<File> sortByDate(List<File> files) {
        List<File> sorted = new ArrayList<>(files);
        Collections.sort(sorted, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return sorted;
    }

    /** Whether the path names an image (by its extension's MIME type). */
    public static boolean isImage(String path) {
        if (path == null) return false;
        int dot = path.lastIndexOf('.');
        if (dot < 0) return false;
        String extension = path.substring(dot + 1).toLowerCase(Locale.ROOT);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return mime != null && mime.startsWith("image/");
    }
}
