package prefs;

import android.content.Context;

import com.facebook.appevents.g_2;

/** The camera screen's reads and writes of the app preferences ("Alawad3kNew", kept by g_2). */
public final class Prefs {

    private static final String PREFS = "Alawad3kNew";

    private Prefs() {
    }

    /**
     * The once-only flag: false the first time a key is asked (and it is stored), true after, so a
     * hint shown when this is false is shown once.
     */
    public static boolean isSet(Context context, String key) {
        return g_2.j(context, key);
    }

    public static int getInt(Context context, String key, int def) {
        return g_2.e(context, key, def);
    }

    public static void putInt(Context context, String key, int value) {
        g_2.l(context, key, value);
    }

    /** A stored switch (e.g. "automatic_save" from the settings); def when not stored. */
    public static boolean getBoolean(Context context, String key, boolean def) {
        if (context == null) return def;
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(key, def);
    }
}
