/*
 * Resizes a FrameLayout evenly as its scale handle is dragged. The new scale is the scale at
 * touch-down times the handle's moved position over its starting position, using the smaller of
 * the two axes each time.
 */
package app.glide

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import kotlin.math.min

internal class ScaleTouchListener(private val icon: ImageView, private val layout: FrameLayout) : View.OnTouchListener {
    private var ix = 0f
    private var iy = 0f
    private var back = 0f
    private var orignal = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // These are the finger's offsets from the icon. Subtracting them from later raw
            // positions gives where the icon would sit under the finger.
            ix = event.rawX - icon.x
            iy = event.rawY - icon.y
            // On the down event this equals min(icon.x, icon.y), the handle's starting position.
            back = (min(event.rawX - ix, event.rawY - iy))
            orignal = layout.scaleX
        } else if (event.action == MotionEvent.ACTION_MOVE) {
            // For example, with the icon at (100, 200) and a scale of 1, back is 100. Dragging 50
            // right and 50 down gives min(150, 250) * 1 / 100 = 1.5.
            val newScale =
                (Math.min(event.rawX - ix, event.rawY - iy)) * (orignal) / back
            // The same value is set on both axes, so the box keeps its aspect ratio.
            layout.scaleX = newScale
            layout.scaleY = newScale
        }
        return true
    }
}
