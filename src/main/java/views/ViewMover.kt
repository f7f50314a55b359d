package views

import android.view.View

/** Moves a dragged view along with the finger. */
object ViewMover {

    /**
     * Shifts [view] by the finger's offset from where it went down ([dx], [dy], in the view's own
     * coordinates), so the touched point stays under the finger.
     */
    @JvmStatic
    fun moveBy(view: View, dx: Float, dy: Float) {
        view.x = view.x + dx
        view.y = view.y + dy
    }
}
