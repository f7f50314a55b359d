package utils

import android.content.Context
import android.media.MediaScannerConnection
import android.webkit.MimeTypeMap
import com.zenvato.alaWad3k.AppController
import com.zenvato.alaWad3k.R
import storage.StorageDirs
import java.io.File
import java.util.Locale

/** The camera folder's files: where they are, newest first, deleting one. */
object FileUtils {

    @JvmStatic
    fun getInstance(): FileUtils = this

    /** The camera folder, built as the camera screen builds it when it saves. */
    @JvmStatic
    fun getRootPath(): String =
        StorageDirs.getBaseDir() + AppController.context.getString(R.string.alawad3k_camera) + "/"

    /** Deletes the file and tells the media store it is gone. */
    @JvmStatic
    fun delete(context: Context?, path: String?) {
        if (path == null) return
        val file = File(path)
        if (file.exists()) file.delete()
        if (context != null) MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
    }

    /** The files newest first (by last modified). */
    @JvmStatic
    fun sortByDate(files: List<File>): List<File> = files.sortedByDescending { it.lastModified() }

    /** Whether the path names an image (by its extension's MIME type). */
    @JvmStatic
    fun isImage(path: String?): Boolean {
        if (path == null) return false
        val dot = path.lastIndexOf('.')
        if (dot < 0) return false
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(dot + 1).lowercase(Locale.ROOT))
        return mime != null && mime.startsWith("image/")
    }
}
