/*
 * Keeps the state of a two-pointer transform between touch events. ZoomTouchListener picks the
 * primary and secondary pointer ids and stores a copy of the starting event. It then calls
 * updateVectors on each later event to refresh the vector between the two pointers, their midpoint
 * and the pressure sums. TransformListener reads these fields and fills in the span and scale
 * fields, which updateVectors marks as -1. reset releases both event copies and clears the ids, so
 * the next gesture starts from nothing.
 */
package app.gesture2;

import android.view.MotionEvent;

import app.touch.GestureCallback;

/**
 * Tracks the position of two fingers between touch-down and touch-up.
 */
public final class GestureTracker {
    public int primaryPointerId;
    /**
     * Set when either tracked pointer is missing from the start event or the current event;
     * ZoomTouchListener then skips all tracking until an ACTION_DOWN calls reset.
     */
    public boolean invalid;
    public boolean inProgress;
    /**
     * Records which of the two ids was picked first, so that a later pointer-down knows which old
     * id to keep as primary.
     */
    public boolean primaryFirst;
    public GestureCallback listener;
    public MotionEvent lastEvent;
    /**
     * Vector from the primary to the secondary pointer in the current event; TransformListener
     * normalises it in place, and the next updateVectors overwrites it.
     */
    public final PivotPoint focusVector;
    public MotionEvent startEvent;
    public int secondaryPointerId;
    public float focusX;
    public float focusY;
    public float currentVectorX;
    public float currentVectorY;
    public float startVectorX;
    public float startVectorY;
    /**
     * -1 marks scale and both spans as not yet computed for the current event.
     */
    public float scale;
    public float currentSpan;
    public float startSpan;
    public float startPressureSum;
    public float pressureSum;

    public GestureTracker(final TransformListener listener) {
        super();
        this.listener = listener;
        this.focusVector = new PivotPoint();
    }

    /** Returns the first pointer index other than the given pointer and excluded index, or -1. */
    public static int findThirdPointer(final int pointerId, final int excludedIndex, final MotionEvent motionEvent) {
        final int pointerCount = motionEvent.getPointerCount();
        final int pointerIndex = motionEvent.findPointerIndex(pointerId);
        // Example: with pointers at indices 0, 1 and 2, pointerId at index 1 and excludedIndex 0,
        // the result is 2; with only those two pointers present the loop finds none and returns
        // -1.
        for (int i = 0; i < pointerCount; i++) {
            if (i != excludedIndex && i != pointerIndex) {
                return i;
            }
        }
        return -1;
    }

    /**
     * MotionEvent.obtain hands out pooled events, so the copies are recycled here; nulling the
     * fields stops a later reset from recycling them a second time.
     */
    public final void reset() {
        final MotionEvent startEvent = this.startEvent;
        if (startEvent != null) {
            startEvent.recycle();
            this.startEvent = null;
        }
        final MotionEvent lastEvent = this.lastEvent;
        if (lastEvent != null) {
            lastEvent.recycle();
            this.lastEvent = null;
        }
        this.inProgress = false;
        this.primaryPointerId = -1;
        this.secondaryPointerId = -1;
        this.invalid = false;
    }

    public final void updateVectors(final MotionEvent motionEvent) {
        final MotionEvent lastEvent = this.lastEvent;
        if (lastEvent != null) {
            lastEvent.recycle();
        }
        // A copy is kept because the platform reuses the event passed to onTouch after the call
        // returns.
        this.lastEvent = MotionEvent.obtain(motionEvent);
        final float n = -1.0f;
        this.currentSpan = n;
        this.startSpan = n;
        this.scale = n;
        this.focusVector.set(0.0f, 0.0f);
        final MotionEvent startEvent = this.startEvent;
        final int pointerIndex = startEvent.findPointerIndex(this.primaryPointerId);
        final int pointerIndex2 = startEvent.findPointerIndex(this.secondaryPointerId);
        final int pointerIndex3 = motionEvent.findPointerIndex(this.primaryPointerId);
        final int pointerIndex4 = motionEvent.findPointerIndex(this.secondaryPointerId);
        if (pointerIndex >= 0 && pointerIndex2 >= 0 && pointerIndex3 >= 0) {
            if (pointerIndex4 >= 0) {
                final float x = startEvent.getX(pointerIndex);
                final float y = startEvent.getY(pointerIndex);
                final float x2 = startEvent.getX(pointerIndex2);
                final float y2 = startEvent.getY(pointerIndex2);
                final float x3 = motionEvent.getX(pointerIndex3);
                final float y3 = motionEvent.getY(pointerIndex3);
                final float x4 = motionEvent.getX(pointerIndex4);
                final float y4 = motionEvent.getY(pointerIndex4);
                final float n2 = x4 - x3;
                final float n3 = y4 - y3;
                this.focusVector.set(n2, n3);
                this.startVectorX = x2 - x;
                this.startVectorY = y2 - y;
                this.currentVectorX = n2;
                this.currentVectorY = n3;
                // Midpoint of the current pair: primary at (100, 200) and secondary at (300, 400)
                // give a vector of (200, 200) and a focus of (200, 300).
                this.focusX = 0.5f * n2 + x3;
                this.focusY = 0.5f * n3 + y3;
                motionEvent.getEventTime();
                startEvent.getEventTime();
                this.pressureSum = motionEvent.getPressure(pointerIndex3) + motionEvent.getPressure(pointerIndex4);
                this.startPressureSum = startEvent.getPressure(pointerIndex) + startEvent.getPressure(pointerIndex2);
                return;
            }
        }
        // Reached when any of the four indices is negative; scale and both spans then stay at -1
        // and the focus vector stays zero.
        this.invalid = true;
    }
}
