package app.util

import android.app.Activity
import android.content.Context

/** Checks on a context before the screens use it. */
object ContextUtils {

    /** False for no context, or for an activity that is finishing or destroyed. */
    @JvmStatic
    fun isContextSafe(context: Context?): Boolean {
        if (context == null) return false
        if (context is Activity) return !context.isFinishing && !context.isDestroyed
        return true
    }
}
