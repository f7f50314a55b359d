package builders

import android.content.Context
import android.view.View
import com.zenvato.alaWad3k.kot.ui.view.whats_new.WhatsNew

/** Makes the "what's new" view for a screen. */
class WhatsNewBuilder(context: Context) {
    val view: View = WhatsNew(context)
}
