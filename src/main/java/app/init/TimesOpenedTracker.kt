/*
 * Stores one more than the value g_2.e gives for times_opened (default argument 0) in the private
 * Alawad3kNew preferences, written asynchronously by apply.
 */
package app.init

import android.content.Context
import android.content.SharedPreferences
import com.facebook.appevents.g_2
import app.internal.k_2

class TimesOpenedTracker {
    fun track() {
        val context: Context = k_2.m()
        val timesOpened = g_2.e(context,
            "times_opened", 0)
        val preferences: SharedPreferences = context.getSharedPreferences("Alawad3kNew", Context.MODE_PRIVATE)
        preferences.edit().putInt("times_opened", timesOpened + 1).apply()
    }
}
