package app.utils

import android.content.Context
import android.widget.Toast

/** Shows a short message to the user. */
object MessageUtils {

    @JvmStatic
    fun showMessage(context: Context?, message: String?) {
        if (context == null) return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
