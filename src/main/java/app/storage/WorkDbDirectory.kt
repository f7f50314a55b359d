/*
 * Returns Context.noBackupFilesDir unchanged, as the base directory for database files.
 */
package app.storage

import android.content.Context
import java.io.File

public object WorkDbDirectory {
    public fun getNoBackupDir(context: Context): File {
        var baseDatabasesPath = context.noBackupFilesDir
        return baseDatabasesPath
    }
}
