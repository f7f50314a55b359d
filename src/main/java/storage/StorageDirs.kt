package storage

import android.os.Environment

/** Where the camera's folder lives: the external storage root (callers append the folder name). */
object StorageDirs {

    @JvmStatic
    fun getBaseDir(): String = Environment.getExternalStorageDirectory().absolutePath
}
