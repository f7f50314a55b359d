/*
 * Drags a whole FrameLayout with one finger. On ACTION_DOWN it records the touch point and pointer
 * id and raises the layout and each of its children to the front. On ACTION_MOVE it moves the
 * layout by the offset from that first point. Each event is consumed.
 */
package app.glide

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.zenvato.alaWad3k.kot.view_model.util.other.TextAdditionUtil

internal class FrameDragListener(private val layout: FrameLayout) : View.OnTouchListener {

    private var downX = 0f
    private var downY = 0f
    /**
     * A value of -1 means no pointer is tracked. findPointerIndex then returns -1, and moves are
     * ignored until the next down.
     */
    private var id = -1

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                // The first pointer of the down event becomes the one that drives the drag.
                id = event.getPointerId(0)
                layout.bringToFront()
                for (f in 0 until layout.childCount) {
                    layout.getChildAt(f).bringToFront()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // The tracked pointer is found by id because its index within the event can
                // change.
                val c = event.findPointerIndex(id)
                if (c != -1) {
                    val x = event.getX(c)
                    val y = event.getY(c)
                    // The offset is measured from the down point. For example, a down at (10, 20)
                    // and a move at (25, 20) pass (15, 0) to translateView.
                    TextAdditionUtil.translateView(layout, x - downX, y - downY)
                }
            }
            MotionEvent.ACTION_UP -> id = -1
            MotionEvent.ACTION_CANCEL -> id = -1
        }
        return true
    }
}
