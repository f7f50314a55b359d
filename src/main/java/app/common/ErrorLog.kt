package app.common

import android.util.Log

/** Writes SDK set-up failures to the error log. */
object ErrorLog {
    private const val TAG = "Ads"

    @JvmStatic
    fun error(message: String, error: Throwable?) {
        Log.e(TAG, message, error)
    }
}
