package app.animation

import android.view.View
import app.listeners.ViewDragTouchListener

/**
 * Lets a card be dragged down with the finger between [topY] and [bottomY] (the screen height);
 * let go past the middle it slides to the bottom and its [DragCallback] runs, else it slides back.
 * The drag itself is [ViewDragTouchListener]'s; this holds its state.
 */
class DragDismissHelper {

    /** Where the drag started, raw screen coordinates. */
    var downX = 0f
    var downY = 0f

    /** The view's y minus the finger's raw y, kept while dragging. */
    var dragOffset = 0f

    /** The card's resting y; -1 until taken from the view on the first move. */
    var topY = -1f

    /** The lowest y the card goes to: the screen height. */
    var bottomY = 0f

    /** Whether topY is taken from the view once the drag starts. */
    var dismissing = false

    var screenHeight: Int
        get() = bottomY.toInt()
        set(value) {
            bottomY = value.toFloat()
        }
    var dismissThreshold: Int by ::screenHeight
    var maxY: Int by ::screenHeight

    var dismissEnabled: Boolean by ::dismissing
    @set:JvmName("setIsDismissEnabled")
    var isDismissEnabled: Boolean by ::dismissing
    var dragEnabled: Boolean by ::dismissing
    var enabled: Boolean by ::dismissing
    var startFromFirstY: Boolean by ::dismissing
    var dismissible: Boolean by ::dismissing

    fun attach(view: View, callback: DragCallback) {
        view.setOnTouchListener(ViewDragTouchListener(1, this, callback))
    }
}
