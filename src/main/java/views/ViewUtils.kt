package views

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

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

    @JvmStatic
    fun styleButton(view: View?) = setupButton(view)

    @JvmStatic
    fun setupView(view: View?) = setupButton(view)

    /**
     * Marks one of a group of choices: the chosen one is selected, opaque and at [selectedSizeSp],
     * the other half transparent and at [sizeSp].
     */
    @JvmStatic
    fun setSelectedStyle(view: View?, selected: Boolean, sizeSp: Float, selectedSizeSp: Int) {
        if (view == null) return
        view.isSelected = selected
        view.alpha = if (selected) 1f else 0.5f
        if (view is TextView) view.textSize = if (selected) selectedSizeSp.toFloat() else sizeSp
    }

    /** Draws the eye to the view: it grows a little and comes back, twice. */
    @JvmStatic
    fun highlight(view: View?) {
        if (view == null) return
        fun pulse(times: Int) {
            if (times == 0) return
            view.animate().scaleX(1.1f).scaleY(1.1f).setDuration(250).withEndAction {
                view.animate().scaleX(1f).scaleY(1f).setDuration(250).withEndAction { pulse(times - 1) }.start()
            }.start()
        }
        pulse(2)
    }

    @JvmStatic
    fun prepareRoot(view: View?) = setupButton(view)

    /** Sets the view's over-scroll mode (View.OVER_SCROLL_ALWAYS, _IF_CONTENT_SCROLLS or _NEVER). */
    @JvmStatic
    fun setScrollMode(view: View?, mode: Int) {
        view?.overScrollMode = mode
    }
}

/** Fades the view to [alpha]. */
@JvmName("fadeTo")
fun View.setViewAlpha(alpha: Float) {
    animate().alpha(alpha).start()
}

/** Fades [view] to [alpha]. */
fun setViewAlpha(view: View?, alpha: Float) {
    view?.setViewAlpha(alpha)
}

/** Gives the view button feedback (as [ViewUtils.setupButton]). */
fun View.setupButton() = ViewUtils.setupButton(this)
