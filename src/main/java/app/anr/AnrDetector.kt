/*
 * Looks for a not-responding error entry that belongs to this app's uid in the system's list of
 * processes in error state. When it finds one, it captures the main thread's stack as a JSON array
 * of frame strings and saves it as InstrumentData with the entry's short message. lastStackTrace
 * is kept across calls, so the same stack is not saved twice in a row. Any throwable marks the
 * class crashed in CrashShield, and every later call then returns at once.
 */
package app.anr

import android.app.ActivityManager
import android.os.Looper
import app.account.DelayedRunnable
import app.crash2.CrashShield
import deeplink.DeepLinks
import com.facebook.internal.instrument.InstrumentData
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import org.json.JSONArray

object AnrDetector {
    /**
     * This process's uid, captured once; it is matched against each error entry so that entries
     * for other apps are skipped.
     */
    @JvmField
    val uid = android.os.Process.myUid()
    @JvmField
    val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    /**
     * Holds the JSON of the most recently saved stack; it changes only when a report is actually
     * saved.
     */
    @JvmField
    var lastStackTrace = ""
    @JvmField
    val cache = DelayedRunnable(16)

    @JvmStatic
    fun checkForAnr(manager: ActivityManager) {
        // Once an earlier call has failed and marked this class, the check never runs again.
        if (CrashShield.isCrashed( AnrDetector::class.java)) {
            return
        }
        try {
            // The manager can return null when no process is in an error state; the loop is
            // skipped in that case.
            var processesInErrorState = manager.processesInErrorState
            if (processesInErrorState != null) {
                for (processError in processesInErrorState) {
                    // condition 2 is ProcessErrorStateInfo.NOT_RESPONDING
                    if (processError.condition == 2 && processError.uid == uid) {
                        val mainLooper = Looper.getMainLooper()
                        val mainThread = mainLooper.thread
                        val stackTrace = mainThread.stackTrace
                        val array = JSONArray()
                        for (stack in stackTrace) {
                            array.put(stack.toString())
                        }
                        val stackTraceJson = array.toString()
                        // A stack is saved only if it differs from the previous one and
                        // DeepLinks.isCalledFromFacebook accepts the main thread; otherwise
                        // lastStackTrace stays unchanged.
                        if (stackTraceJson != lastStackTrace && DeepLinks.isCalledFromFacebook(
                                mainThread
                            )
                        ) {
                            lastStackTrace = stackTraceJson
                            InstrumentData(
                                processError.shortMsg,
                                stackTraceJson
                            ).save()
                        }
                    }
                }
            }
        } catch (th: Throwable) {
            // Marking the class here makes the guard at the top skip all later checks.
            CrashShield.markCrashed(AnrDetector::class.java, th)
        }
    }
}
