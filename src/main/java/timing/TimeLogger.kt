package timing

import android.util.Log

/** Logs how long a step took, from a System.nanoTime() start. */
object TimeLogger {

    private const val TAG = "TimeLogger"

    @JvmStatic
    fun logElapsed(startNanos: Long, label: String?) {
        val elapsedMs = (System.nanoTime() - startNanos) / 1_000_000L
        Log.d(TAG, "$label $elapsedMs ms")
    }
}
