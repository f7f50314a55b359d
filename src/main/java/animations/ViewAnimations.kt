package animations

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.core.view.ViewCompat
import com.facebook.internal.n0_2

/** The screens' small view animations. */
object ViewAnimations {

    /** The press effect of a button: it shrinks a little and comes back. */
    @JvmStatic
    fun pulse(view: View?) = n0_2.a(view)

    /** Animates the view's size from fromWidth x fromHeight to toWidth x toHeight. */
    @JvmStatic
    fun resize(view: View?, fromWidth: Int, fromHeight: Int, toWidth: Int, toHeight: Int) =
        n0_2.t(view, fromWidth, fromHeight, toWidth, toHeight)

    /** Unfolds a panel to width x height (from a height of 0). */
    @JvmStatic
    fun expand(view: View?, width: Int, height: Int) = n0_2.v(view, width, height)

    /** Makes the view blink softly, without end, to draw the eye to it. */
    @JvmStatic
    fun makeFlickerAnimations(view: View?) {
        if (view == null) return
        val flicker = AlphaAnimation(1f, 0.4f)
        flicker.duration = 800
        flicker.repeatMode = Animation.REVERSE
        flicker.repeatCount = Animation.INFINITE
        view.startAnimation(flicker)
    }

    /** Runs [action] on the view's next animation frame. */
    @JvmStatic
    fun postOnAnimation(view: View, action: Runnable) = ViewCompat.postOnAnimation(view, action)
}
