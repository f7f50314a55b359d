package views

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

/** Small view helpers: touch feedback, enabling and hiding. */
object ViewUtils {

    /** Gives the view the theme's ripple as touch feedback (drawn over its content). */
    @JvmStatic
    fun addRippleEffect(view: View?) {
        if (view == null) return
        val value = TypedValue()
        if (view.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true) && value.resourceId != 0) {
            view.foreground = view.context.getDrawable(value.resourceId)
        }
        view.isClickable = true
    }

    /** The view shrinks a little while pressed and springs back on release. */
    @SuppressLint("ClickableViewAccessibility")
    @JvmStatic
    fun applyPressEffect(view: View?) {
        view?.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> v.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100).start()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
            }
            false
        }
    }

    @JvmStatic
    fun applyClickEffect(view: View?) = applyPressEffect(view)

    /** A button with ripple and press feedback. */
    @JvmStatic
    fun setupButton(view: View?) {
        addRippleEffect(view)
        applyPressEffect(view)
    }

    /** Turns the view off until someone enables it again. */
    @JvmStatic
    fun disable(view: View?) {
        view?.isEnabled = false
    }

    /** Takes the view out of the layout. */
    @JvmStatic
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }
}

/** Fades the view to [alpha]. */
fun View.setViewAlpha(alpha: Float) {
    animate().alpha(alpha).start()
}
