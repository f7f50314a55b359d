/*
 * Runnable that hides the what's-new view for kind 0 or shows it for any other kind, either by an
 * alpha animation or at once. When isAnimated is true, alpha runs from 1 to 0 or from 0 to 1 over
 * animationDelay milliseconds. A DelegatingAnimatorListener around a WhatsNewPresenter is
 * attached, with selector 2 for fade-out and 1 for fade-in. On that path hide or show is not
 * called here.
 */
package whatsnew

import android.animation.ObjectAnimator
import app.events.switchmap.DelegatingAnimatorListener
import com.zenvato.alaWad3k.kot.ui.view.whats_new.WhatsNew

class WhatsNewFadeTask(private val whatsNew: WhatsNew, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                if (whatsNew.isAnimated) {
                    ObjectAnimator.ofFloat(whatsNew, "alpha", 1.0f, 0.0f).apply {
                        duration =whatsNew.animationDelay
                        addListener(DelegatingAnimatorListener(WhatsNewPresenter(whatsNew), 2))
                        start()
                    }
                    // The return skips the direct hide below, so the animated path never calls
                    // hide here.
                    return
                }
                // Without animation the view is hidden at once, with no alpha change.
                whatsNew.hide()
            }
            else -> {
                if (whatsNew.isAnimated) {
                    ObjectAnimator.ofFloat(whatsNew, "alpha", 0.0f, 1.0f).apply {
                        duration =whatsNew.animationDelay
                        addListener(DelegatingAnimatorListener(WhatsNewPresenter(whatsNew), 1))
                        start()
                    }
                    return
                }
                // Without animation the view is shown at once.
                whatsNew.show()
            }
        }
    }
}
