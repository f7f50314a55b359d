/*
 * For kind 0, a click posts a kind-0 WhatsNewFadeTask, which takes the hide path, to the view's
 * handler; any other kind ignores clicks.
 */
package whatsnew

import android.view.View
import com.zenvato.alaWad3k.kot.ui.view.whats_new.WhatsNew

class WhatsNewClickListener(private val whatsNew: WhatsNew, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // With zero delay, the task still runs as a later handler message, after onClick
                // has returned.
                whatsNew.handler.postDelayed(WhatsNewFadeTask(whatsNew, 0), 0)
            }
            else -> {
            }
        }
    }
}
