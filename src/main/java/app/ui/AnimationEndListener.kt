/*
 * When an animator finishes and this listener was built with enabled set, the activity's
 * background color animation starts from startColor to endColor, with false as its third argument.
 */
package app.ui

import android.animation.Animator
import app.ui.listeners.EmptyAnimatorListener
import com.zenvato.alaWad3k.kot.ui.activty.YoutubeActivity

class AnimationEndListener(
    val enabled: Boolean,
    val activity: YoutubeActivity,
    val startColor: Int,
    val endColor: Int
) : EmptyAnimatorListener() {

    override fun onAnimationEnd(animation: Animator) {
        if (enabled) {
            activity.animateBackgroundColor(
                startColor,
                endColor,
                false
            )
        }
    }
}
