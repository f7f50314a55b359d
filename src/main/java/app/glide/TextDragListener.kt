/*
 * Drags a text box by its overlay and also feeds every touch to a GestureDetector. On ACTION_DOWN
 * it focuses editText, records the point and pointer id, and raises the layout and its children to
 * the front. On ACTION_MOVE the layout follows the tracked pointer. The return value is the
 * detector's result.
 */
package app.glide

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.zenvato.alaWad3k.custom_view.AutofitTextView
import com.zenvato.alaWad3k.kot.view_model.util.other.TextAdditionUtil

internal class TextDragListener(
    private val editText: AutofitTextView,
    private val layout: FrameLayout,
    private val gestureDetector: GestureDetector
) : View.OnTouchListener {

    private var downX = 0f
    private var downY = 0f
    /**
     * -1 means no pointer is tracked, so moves do nothing until the next down.
     */
    private var id = -1


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                id = event.getPointerId(0)
                try {
                    // Focusing on each down selects the box before any drag or double tap. A
                    // failed request goes to DBuilder.catchHandler, and the drag setup still
                    // continues.
                    editText.requestFocus()
                } catch (e: Exception) {
                    DBuilder.catchHandler(e)
                }
                layout.bringToFront()
                // Each child is raised after the layout, so their order within the layout follows
                // child order.
                for (f in 0 until layout.childCount) {
                    layout.getChildAt(f).bringToFront()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val c = event.findPointerIndex(id)
                if (c != -1) {
                    val x = event.getX(c)
                    val y = event.getY(c)
                    // The layout moves by the offset from the down point, the same as in
                    // FrameDragListener.
                    TextAdditionUtil.translateView(layout, x - downX, y - downY)
                }
            }
            MotionEvent.ACTION_UP -> {
                id = -1
            }
            MotionEvent.ACTION_CANCEL -> {
                id = -1
            }
        }

        // Whether the event is consumed depends on the detector. With a listener whose onDown
        // returns true, as in DoubleTapListener, the down is claimed and later events keep
        // arriving.
        return gestureDetector.onTouchEvent(event)
    }
}
