/*
 * Sends every touch through a GestureDetector whose listener forwards down, single tap, double tap
 * and long press to a GestureCallback, which callers set through getGestureListener.
 */
package com.zenvato.alaWad3k.kot.view_model.util.click

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import app.gesture.GestureCallback

/** Image view that tells its gesture listener of taps, double taps and long presses. */
class DoubleClickImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    /** Hands the view's gestures to [listener]. */
    class GestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * While this is null, gestures are still detected but dropped.
         */
        var listener: GestureCallback? = null

        override fun onDown(e: MotionEvent): Boolean {
            listener?.onDown()
            return true
        }

        /**
         * Fires only once the double-tap timeout passes with no second tap, so a double tap is not
         * also reported as a single tap.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            listener?.onSingleTap()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            listener?.onDoubleTap()
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            listener?.onLongPress()
        }
    }

    private val gestureListener = GestureListener()
    private val detector = GestureDetector(context, gestureListener)

    fun getGestureListener(): GestureListener = gestureListener

    /**
     * Always consumes the touch, so the whole gesture reaches the detector; super.onTouchEvent is
     * not called, so taps reach only the gesture listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        return true
    }
}
