/*
 * Runs view cleanup around an Animator, keeping its three constructor arguments untyped and
 * casting them on each callback to the types the mode expects. A wrong argument type therefore
 * fails only when that callback runs, as a ClassCastException. Mode 1 restores the original view's
 * opacity, clears the zoom view's image and removes the overlay container.
 */
package app.startup

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import com.zenvato.alaWad3k.kot.ui.view.other.ZoomImageView
import app.util.ContextUtils
import navigation.FragmentTransactions
import com.bumptech.glide.Glide
import com.google.android.material.circularreveal.CircularRevealWidget
import views.setViewAlpha

// mode 0 forwards to a ViewAnimationCallback, mode 1 finishes a zoom preview,
// mode 2 drives a circular reveal overlay.
class ZoomRevealListener(container: Any?, target: Any?, subject: Any?, mode: Int) :
    AnimatorListenerAdapter() {

    /**
     * Reorders its arguments: the layout becomes container, the view becomes subject, and the mode
     * is fixed at 1.
     */
    constructor(view: View, target: ZoomImageView, layout: FrameLayout) : this(layout, target, view, 1)

    override fun onAnimationStart(animation: Animator) {
        when (mode) {
            0 -> (target as ViewAnimationCallback).onStart()
            // subject is cast to a nullable Drawable, so a null subject gives a null overlay.
            2 -> (target as CircularRevealWidget).setCircularRevealOverlayDrawable(subject as Drawable?)
            else -> super.onAnimationStart(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> (target as ViewAnimationCallback).onEnd()
            1 -> {
                // The original view is made fully opaque before the zoom view is cleared and its
                // container is removed.
                setViewAlpha(subject as View, 1f)
                val view = target as ZoomImageView
                view.setImageDrawable(null)
                FragmentTransactions.remove(container as FrameLayout)

                // Glide's request on the view is cleared only when ContextUtils.isContextSafe
                // accepts the view's context.
                if (ContextUtils.isContextSafe(view.context)) {
                    Glide.with(view.context!!)
                        .clear(view)
                }
                // The animator is cancelled and then released here. The cancel path below only
                // releases it and leaves any Glide request in place.
                view.animator?.cancel()
                view.animator = null
            }
            else -> (target as CircularRevealWidget).setCircularRevealOverlayDrawable(null)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (mode) {
            0 -> (target as ViewAnimationCallback).onCancel(subject as View)
            1 -> {
                (subject as View).alpha = 1f
                val view = target as ZoomImageView
                view.setImageDrawable(null)
                FragmentTransactions.remove(container as FrameLayout)
                view.animator = null
            }
            else -> super.onAnimationCancel(animation)
        }
    }

    /**
     * These properties are declared after the methods but set in init, which runs when the object
     * is built, so every callback sees them already set.
     */
    val mode: Int
    val subject: Any?
    val target: Any?
    val container: Any?

    init {

        this.mode = mode
        this.subject = subject
        this.target = target
        this.container = container
    }
}
