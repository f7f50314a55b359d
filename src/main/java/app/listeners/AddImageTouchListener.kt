/*
 * Handles the first touch-down on the add-image view. It notifies the ToggleCallback, focuses the
 * AddErraseImageView, raises the container and gives it a ZoomTouchListener. It then feeds the
 * touched view a synthetic up-then-down pair at the same point. It returns false, so the event is
 * never consumed.
 */
package app.listeners

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import app.drawing.ToggleCallback
import app.gesture2.ZoomTouchListener
import com.zenvato.alaWad3k.custom_view.AddErraseImageView
import app.internal.k_2

class AddImageTouchListener(
        private val listener: ToggleCallback,
        private val eraseImageView: AddErraseImageView,
        private val container: FrameLayout
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Action 0 is MotionEvent.ACTION_DOWN; every other action goes straight to return false.
        if (event.action == 0) {
            listener.onToggle(true)
            try {
                eraseImageView.requestFocus()
            } catch (e: Exception) {
                // A failure from requestFocus is passed to k_2.t and the remaining steps still
                // run.
                k_2.t(e)
            }
            container.bringToFront()
            container.setOnTouchListener(ZoomTouchListener("addImage", true))
            val downTime = SystemClock.uptimeMillis()
            // Both synthetic events share one downTime and are stamped 100 ms after it, so a touch
            // at (40, 70) yields UP then DOWN at (40, 70) with event time downTime + 100.
            val eventTime = SystemClock.uptimeMillis() + 100
            val x = event.x
            val y = event.y

            val metaState = 0
            // dispatch a synthetic up and then down event at the touch point
            val motionEvent1 = MotionEvent.obtain(
                    downTime,
                    eventTime,
                    MotionEvent.ACTION_UP,
                    x,
                    y,
                    metaState
            )
            val motionEvent2 = MotionEvent.obtain(
                    downTime,
                    eventTime,
                    MotionEvent.ACTION_DOWN,
                    x,
                    y,
                    metaState
            )
            v.dispatchTouchEvent(motionEvent1)
            v.dispatchTouchEvent(motionEvent2)
        }
        return false
    }

}
