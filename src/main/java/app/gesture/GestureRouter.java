/*
 * Listener for Android's GestureDetector that forwards down, long press, confirmed single tap and
 * double tap to a GestureCallback and ignores the rest. Each forwarding method reads callback once
 * into a local and skips the call when it is null. Events that arrive before a callback is set are
 * dropped, but the return values stay the same.
 */
package app.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class GestureRouter implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    /**
     * May be null and may be replaced at any time; the next event uses whatever is set then.
     */
    public GestureCallback callback;

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float x, float y) {
        // Returns true, so scrolls are reported as consumed even though nothing is done with them.
        return true;
    }

    @Override
    public final void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float x, float y) {
        return false;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        GestureCallback gestureCallback = this.callback;
        if (gestureCallback != null) {
            gestureCallback.onDown();
        }
        // Returning true claims the gesture even with no callback, so the detector keeps receiving
        // the later events that form taps and long presses.
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        GestureCallback gestureCallback = this.callback;
        if (gestureCallback != null) {
            gestureCallback.onLongPress();
        }
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        // The confirmed single tap is used instead of onSingleTapUp, so a tap that becomes a
        // double tap reports only onDoubleTap.
        GestureCallback gestureCallback = this.callback;
        if (gestureCallback != null) {
            gestureCallback.onSingleTap();
        }
        return true;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        GestureCallback gestureCallback = this.callback;
        if (gestureCallback != null) {
            gestureCallback.onDoubleTap();
        }
        return true;
    }
}
