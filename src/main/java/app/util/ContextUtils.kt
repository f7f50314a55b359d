package app.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** Checks before touching an activity's views. */
object ContextUtils {

    /** True while the context's activity exists and is neither finishing nor destroyed. */
    @JvmStatic
    fun isContextSafe(context: Context?): Boolean {
        var current = context
        while (current is ContextWrapper && current !is Activity) {
            current = current.baseContext
        }
        val activity = current as? Activity ?: return context != null
        return !activity.isFinishing && !activity.isDestroyed
    }
}
