/*
 * Zooms an enlarged ZoomImageView back to its thumbnail on tap. The options layout and overlay are
 * hidden, then X, Y and both scales animate together to the starting bounds and scale. A
 * ZoomRevealListener built from the thumbnail, image and container is attached to the set.
 */
package app.ui.callbacks

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Rect
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import app.startup.ZoomRevealListener
import navigation.FragmentTransactions
import com.zenvato.alaWad3k.kot.ui.view.other.ZoomImageView

class ZoomClickListener(
    val image: ZoomImageView,
    val optionsLayout: View,
    val startBounds: Rect,
    val startScale: Float,
    val thumbView: View,
    val container: FrameLayout
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Cancels any zoom animation still running, so two sets never drive the same properties at
        // once.
        image.animator?.cancel()
        image.taskRunner.l(image.container)

        FragmentTransactions.hide(optionsLayout)
        FragmentTransactions.hide(image.overlay)

        val set = AnimatorSet()
        // The image's position goes to the top-left corner of startBounds while both axes scale to
        // the same startScale.
        set.play(ObjectAnimator.ofFloat(image, View.X, startBounds.left.toFloat()))
            .with(ObjectAnimator.ofFloat(image, View.Y, startBounds.top.toFloat()))
            .with(ObjectAnimator.ofFloat(image, View.SCALE_X, startScale))
            .with(ObjectAnimator.ofFloat(image, View.SCALE_Y, startScale))
        set.interpolator = DecelerateInterpolator()
        set.addListener(ZoomRevealListener(thumbView, image, container))
        set.start()

        // Kept on the image so the next tap can cancel this set before starting its own.
        image.animator = set
    }
}
