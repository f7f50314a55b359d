package actions

import android.content.Context
import android.widget.Toast

/** What the link helpers do when a page can't be opened. */
object ContextActions {

    /** Tells the user the Facebook page could not be opened. */
    @JvmStatic
    fun onOpenFailed(context: Context) {
        Toast.makeText(
            context,
            "\u062d\u062f\u062b \u062e\u0637\u0623 \u0641\u064a \u0641\u062a\u062d \u0635\u0641\u062d\u0647 \u0627\u0644\u0641\u064a\u0633\u0628\u0648\u0643",
            Toast.LENGTH_LONG
        ).show()
    }
}
