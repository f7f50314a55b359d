package app.gesture2

import android.view.MotionEvent
import android.view.View

/**
 * Touch listener that makes a view behave like a pressed button: the view shrinks a little while
 * held (onTouchBegin), and a release inside the view counts as a click (onViewClicked).
 * The one-argument constructor attaches the listener to the given view.
 */
open class ButtonClickListener() : View.OnTouchListener {

    /** The list holder this listener belongs to, when it is used inside a list item. */
    var viewHolder: Any? = null

    constructor(view: View) : this() {
        view.setOnTouchListener(this)
    }

    open fun onTouchBegin(view: View) {
        view.animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(PRESS_MILLIS).start()
    }

    open fun onTouchEnd(view: View) {
        view.animate().scaleX(1f).scaleY(1f).setDuration(PRESS_MILLIS).start()
    }

    open fun onViewClicked(view: View?) {
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> onTouchBegin(view)
            MotionEvent.ACTION_UP -> {
                onTouchEnd(view)
                val inside = event.x >= 0 && event.y >= 0 && event.x <= view.width && event.y <= view.height
                if (inside) {
                    view.performClick()
                    onViewClicked(view)
                }
            }
            MotionEvent.ACTION_CANCEL -> onTouchEnd(view)
        }
        return true
    }

    companion object {
        private const val PRESSED_SCALE = 0.92f
        private const val PRESS_MILLIS = 80L
    }
}
