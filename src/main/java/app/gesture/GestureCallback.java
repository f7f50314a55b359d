/*
 * Receives the four gestures GestureRouter forwards: single tap, double tap, long press and touch
 * down.
 */
package app.gesture;

public interface GestureCallback {
    void onSingleTap();

    void onDoubleTap();

    void onLongPress();

    void onDown();
}
