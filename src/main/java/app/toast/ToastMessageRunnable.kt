package app.toast

import android.content.Context
import android.widget.Toast

/**
 * Shows [text] (a string, or a string resource id) as a toast of [duration] (Toast.LENGTH_SHORT 0
 * or LENGTH_LONG 1) when run; posted to the main looper so it can be called from any thread.
 * [kind] is the caller's tag for the message.
 */
class ToastMessageRunnable(
    private val context: Context,
    private val text: Any?,
    private val duration: Int,
    val kind: Int = 0
) : Runnable {
    override fun run() {
        val message: CharSequence? = if (text is Int) context.getString(text) else text?.toString()
        Toast.makeText(context, message, duration).show()
    }
}
