package views

import android.view.View

/** Moves a dragged view by the finger's offset, read in the view's own (rotated, scaled) frame. */
object ViewMover {

    @JvmStatic
    fun moveBy(view: View, dx: Float, dy: Float) {
        val vector = floatArrayOf(dx, dy)
        view.matrix.mapVectors(vector)
        view.translationX = view.translationX + vector[0]
        view.translationY = view.translationY + vector[1]
    }
}
