package storage;

import android.os.Environment;

/** Where the camera's folder lives: the external storage root (the folder name is appended by callers). */
public final class StorageDirs {

    private StorageDirs() {
    }

    public static String getBaseDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
