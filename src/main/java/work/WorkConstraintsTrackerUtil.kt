/*
 * Holds one shared log tag, built once by Logger.tagWithPrefix from a fixed name.
 */
package work

import app.work.Logger

public object WorkConstraintsTrackerUtil {

    @JvmField
    val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")
}
