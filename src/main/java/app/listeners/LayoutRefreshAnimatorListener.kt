/*
 * Refreshes layout or reveals a panel around an animation, depending on mode. Mode 0 requests a
 * layout pass and a redraw of the EditActivity's animatedContainer at both start and end. Any
 * other mode casts the owner to PanelHost and makes its panel view visible only when the animation
 * ends; nothing happens at start.
 */
package app.listeners

import android.animation.Animator
import android.view.View
import app.onboarding.PanelHost
import app.ui.BaseTaskDescriptionActivity
import app.ui.listeners.EmptyAnimatorListener
import com.zenvato.alaWad3k.activity_out.EditActivity

class LayoutRefreshAnimatorListener(val owner: BaseTaskDescriptionActivity, val mode: Int) : EmptyAnimatorListener() {
    override fun onAnimationEnd(animation: Animator?) {
        when (mode) {
            0 -> {
                val activity = owner as EditActivity
                activity.animatedContainer.requestLayout()
                activity.animatedContainer.invalidate()

                return
            }
            else -> {
                val host = owner as PanelHost
                host.panelView().visibility = View.VISIBLE

                return
            }
        }
    }

    override fun onAnimationStart(animation: Animator?) {
        when (mode) {
            0 -> {
                val activity = owner as EditActivity
                activity.animatedContainer.requestLayout()
                activity.animatedContainer.invalidate()

                return
            }
            else -> return
        }
    }
}
