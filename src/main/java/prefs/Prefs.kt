package prefs

import android.content.Context
import com.facebook.appevents.g_2

/** The camera screen's reads and writes of the app preferences ("Alawad3kNew", kept by g_2). */
object Prefs {

    private const val PREFS = "Alawad3kNew"

    /**
     * The once-only flag: false the first time a key is asked (and it is stored), true after, so
     * a hint shown when this is false is shown once.
     */
    @JvmStatic
    fun isSet(context: Context?, key: String?): Boolean = g_2.j(context, key)

    @JvmStatic
    fun getInt(context: Context?, key: String?, def: Int): Int = g_2.e(context, key, def)

    @JvmStatic
    fun putInt(context: Context?, key: String?, value: Int) {
        g_2.l(context, key, value)
    }

    /** A stored switch (e.g. "automatic_save" from the settings); def when not stored. */
    @JvmStatic
    fun getBoolean(context: Context?, key: String?, def: Boolean): Boolean {
        if (context == null) return def
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, def)
    }
}
