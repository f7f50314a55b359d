package com.facebook.internal

import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * The app's own view helper filed under this package: the panel size animations, the press
 * effect of the buttons and the installed-app check.
 */
object n0_2 {

    private const val RESIZE_MILLIS = 300L
    private const val PRESS_MILLIS = 80L

    /** Animates the layout size of a view from one width and height to another. */
    private class ResizeAnimation(
        private val view: View,
        private val fromWidth: Int,
        private val fromHeight: Int,
        private val toWidth: Int,
        private val toHeight: Int
    ) : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            val params = view.layoutParams ?: return
            params.width = (fromWidth + (toWidth - fromWidth) * interpolatedTime).toInt()
            params.height = (fromHeight + (toHeight - fromHeight) * interpolatedTime).toInt()
            view.requestLayout()
        }

        override fun willChangeBounds() = true
    }

    /** Resizes view from fromWidth x fromHeight to toWidth x toHeight; a 0 size hides it. */
    @JvmStatic
    fun t(view: View?, fromWidth: Int, fromHeight: Int, toWidth: Int, toHeight: Int) {
        if (view == null) return
        val animation = ResizeAnimation(view, fromWidth, fromHeight, toWidth, toHeight)
        animation.duration = RESIZE_MILLIS
        view.startAnimation(animation)
    }

    /** Folds a panel of width x height away (its height goes to 0). */
    @JvmStatic
    fun u(view: View?, width: Int, height: Int) = t(view, width, height, width, 0)

    /** Unfolds a panel to width x height (from a height of 0). */
    @JvmStatic
    fun v(view: View?, width: Int, height: Int) = t(view, width, 0, width, height)

    /** The press effect at the start of a click: the view shrinks a little and comes back. */
    @JvmStatic
    fun a(view: View?) {
        if (view == null) return
        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(PRESS_MILLIS).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(PRESS_MILLIS).start()
        }.start()
    }

    /** Makes the view blink softly, over and over, to draw the eye to it. */
    @JvmStatic
    fun flicker(view: View?) {
        if (view == null) return
        val animation = AlphaAnimation(1f, 0.4f)
        animation.duration = 600L
        animation.repeatMode = Animation.REVERSE
        animation.repeatCount = Animation.INFINITE
        view.startAnimation(animation)
    }

    /** Whether the app with this package name is installed. */
    @JvmStatic
    fun l(context: Context?, packageName: String): Boolean {
        if (context == null) return false
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
