/*
 * Rotates a FrameLayout so it follows the finger around the layout's centre. The centre is
 * computed once on ACTION_DOWN. Each move sets the rotation from the finger's angle in raw screen
 * coordinates.
 */
package app.glide

import android.annotation.SuppressLint
import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import kotlin.math.atan2

class RotateTouchListener(private val layout: FrameLayout, private val activity: Activity) :
    View.OnTouchListener {
    private var cx = 0f
    private var cy = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The centre x is the layout's x plus its parent's x plus half its width, to match
                // the screen-based rawX.
                cx = layout.x + (layout.parent as View).x + (layout.width / 2f)
                // The status bar height is added to the centre y because rawY is measured from the
                // top of the screen. When the dimension resource is not found, the identifier is 0
                // and nothing is added.
                cy = ((layout.y + (layout.parent as View).y).toDouble() +
                        (activity.resources.getIdentifier("status_bar_height", "dimen", "android")
                            .let { if (it > 0) activity.resources.getDimensionPixelSize(it) else 0 }) +
                        layout.height / 2f).toFloat()
            }
            MotionEvent.ACTION_MOVE -> {
                // This is the finger's angle around the centre, in degrees from -180 to 180. A
                // finger straight to the right gives 0, and one straight below gives 90.
                val rotate =
                    atan2((event.rawY - cy).toDouble(), (event.rawX - cx).toDouble()) * 180 / Math.PI
                // The angle is shifted by 170 degrees. For example, a finger straight below the
                // centre gives a rotation of 90 - 170 = -80.
                layout.rotation = rotate.toFloat() - 170
                layout.postInvalidate()
                layout.requestLayout()
            }
        }
        return true
    }
}
