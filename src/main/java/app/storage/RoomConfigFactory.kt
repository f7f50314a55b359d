package app.storage

import android.content.Context
import app.sqlite.OpenHelper
import app.sqlite.OpenHelperConfig
import app.sqlite.OpenHelperFactory
import app.sqlite.framework.RoomConnection

public class RoomConfigFactory(val context: Context) : OpenHelperFactory {
    public override fun create(configuration: OpenHelperConfig): OpenHelper {
        // Copies the config with this factory's context and both booleans true; null or empty
        // names throw.
        val configCopy = when {
            configuration.name != null && configuration.name!!.length != 0 -> OpenHelperConfig(this.context, configuration.name, configuration.callback, true, true)
            else -> throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.".toString())
        }
        return RoomConnection(configCopy.context, configCopy.name, configCopy.callback, configCopy.useNoBackupDirectory, configCopy.allowDataLossOnRecovery)
    }
}
