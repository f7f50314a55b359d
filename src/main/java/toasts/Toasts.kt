/*
 * Shows a short toast with the message, doing nothing when no context is given.
 */
package toasts

import android.content.Context
import android.widget.Toast

/** A short message toast. */
object Toasts {

    @JvmStatic
    fun show(context: Context?, message: String?) {
        if (context == null) return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
