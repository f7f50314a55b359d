package app.servertime

import android.content.Context
import app.account.UserAccount
import com.zenvato.alaWad3k.AppController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Date

object ServerTime {
    const val NO_FLAGS = 0

    var serverTimeMillis: Long = Date().time

    /**
     * Uses the stored offset, so it works before a sync in this process. It is 0 until a first
     * sync.
     */
    val currentServerTime: Long
        get() {
            val prefs = AppController.context.getSharedPreferences("Alawad3kNew", Context.MODE_PRIVATE)
            val offset = prefs.getLong("server_offset", 0)
            return System.currentTimeMillis() + offset
        }

    /** The server's time now, as [currentServerTime]. */
    val currentTime: Long
        get() = currentServerTime

    // True while the last known server time lies in the fixed range and the user is not ad-free.
    fun isWithinWindow(): Boolean {
        val start = Date(1672351200000L).time
        val end = Date(1672523999000L).time
        val now = serverTimeMillis
        // Both bounds are inclusive.
        return now in start..end && !UserAccount.isAdFree()
    }

    /** The seasonal window in which the main screen shows its balloons: [isWithinWindow]. */
    fun isRamadan(): Boolean = isWithinWindow()

    /**
     * For example, 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second. Negative input yields
     * negative parts.
     */
    fun splitDuration(durationMillis: Long): TimeParts {
        val secondsTotal = durationMillis / 1000
        val days = secondsTotal / (60 * 60 * 24)
        val hours = (secondsTotal % (60 * 60 * 24)) / (60 * 60)
        val minutes = (secondsTotal % (60 * 60)) / 60
        val seconds = secondsTotal % 60
        return TimeParts(days, hours, minutes, seconds)
    }

    fun toTimeParts(durationMillis: Long): TimeParts = splitDuration(durationMillis)

    /**
     * This runs fire-and-forget and is never cancelled.
     */
    fun launchCoroutine() {
        GlobalScope.launch(Dispatchers.IO) {
            ServerTimeSync.sync()
        }
    }
}
