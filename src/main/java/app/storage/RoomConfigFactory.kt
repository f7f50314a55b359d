/*
 * Builds SQLite open helpers whose database files are placed in the no-backup directory. It does
 * this by rebuilding the incoming configuration and delegating to
 * FrameworkSQLiteOpenHelperFactory.
 */
package app.storage

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration
import androidx.sqlite.db.SupportSQLiteOpenHelper.Factory
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

public class RoomConfigFactory(val context: Context) : Factory {
    public override fun create(configuration: Configuration): SupportSQLiteOpenHelper {
        // Only the name and callback are carried over; a null or empty name throws
        // IllegalArgumentException.
        val configCopy = when {
            configuration.name != null && configuration.name!!.length != 0 -> Configuration.builder(this.context).name(configuration.name).callback(configuration.callback).noBackupDirectory(true).build()
            else -> throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.".toString())
        }
        return FrameworkSQLiteOpenHelperFactory().create(configCopy)
    }
}
