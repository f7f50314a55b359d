/*
 * Forwards one animator's callbacks to a target picked by kind. Kind 1 shows the presenter's view
 * when the animation starts. Kind 0 hides the activity's title label when it ends. Any other kind
 * hides the presenter's view when it ends. Cancel and repeat do nothing.
 */
package app.events.switchmap

import android.animation.Animator
import android.view.View
import com.zenvato.alaWad3k.kot.ui.fragment.games.variant.spy.playground.SpyPlaygroundActivity
import whatsnew.WhatsNewPresenter

class DelegatingAnimatorListener(val target: Any?, val kind: Int) : Animator.AnimatorListener {


    override fun onAnimationStart(animation: Animator) {
        if (kind == 1) {
            val p = target as WhatsNewPresenter?

            p?.apply { view.show() }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        if (kind == 0) {
            // Unlike the presenter casts, this cast is non-null, so kind 0 needs a non-null
            // target.
            val t = target as SpyPlaygroundActivity
            t.binding.titleLabel.visibility = View.GONE
        } else if (kind == 1) {
            // kind 1 only reacts to the start of the animation
        } else {
            val p = target as WhatsNewPresenter?

            p?.apply { view.hide() }
        }
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
