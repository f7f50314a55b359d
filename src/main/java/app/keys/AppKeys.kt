package app.keys

import android.content.Context

/** Keys taken from the app's context. */
object AppKeys {
    /** The key of this app: its package name. */
    @JvmStatic
    fun contextKey(context: Context): String = context.packageName
}
