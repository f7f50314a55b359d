/*
 * Routes each ValueAnimator frame to one of four targets, chosen by the kind code. BUBBLE hands
 * the frame to BubbleSeekBar, DRAWABLE tints a YoutubeActivity's root background, TRANSLATION
 * moves an ImageView, and any other code scales a DefaultTimeBar scrubber. The target is held as
 * KeyEvent.Callback and cast for each kind, so target and kind must agree or a ClassCastException
 * is thrown.
 */
package app.animation3

import android.animation.ValueAnimator
import android.graphics.PorterDuff
import android.view.KeyEvent
import android.widget.ImageView
import com.zenvato.alaWad3k.custom_view.bubble_seek.BubbleSeekBar
import com.zenvato.alaWad3k.kot.ui.activty.YoutubeActivity
import com.google.android.exoplayer2.ui.DefaultTimeBar

class AnimatorUpdateDispatcher(
    val target: KeyEvent.Callback,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    /**
     * animatedValue must match the kind: an Int colour for DRAWABLE, a two-element FloatArray (x,
     * y) for TRANSLATION, and a Float for the default branch.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            BUBBLE -> {
                BubbleSeekBar.onProgressAnimation(target as BubbleSeekBar, animation)
            }
            DRAWABLE -> {
                val activity = target as YoutubeActivity
                val background = activity.binding.root.background
                background.setColorFilter(animation.animatedValue as Int, PorterDuff.Mode.SRC)
                activity.binding.root.background = background
            }
            TRANSLATION -> {
                val view = target as ImageView
                val cur = animation.animatedValue as FloatArray
                view.translationX = cur[0]
                view.translationY = cur[1]
            }
            else -> {
                val bar = target as DefaultTimeBar
                bar.scrubberScale = animation.animatedValue as Float
                // Repaints only the seek bounds, not the whole bar.
                bar.invalidate(bar.seekBounds)
            }
        }

    }

    companion object {
        const val BUBBLE = 0
        const val DRAWABLE = 1
        const val TRANSLATION = 2
    }

}
