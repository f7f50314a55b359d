package app.touch;

import android.view.View;

import app.gesture2.GestureTracker;

/**
 * Receives the two-finger transforms a GestureTracker follows (ZoomTouchListener): the start of
 * each gesture, then every move of it on the touched view.
 */
public abstract class GestureCallback {

    public abstract void onTransformStart(GestureTracker gestureTracker);

    public abstract void onTransform(View view, GestureTracker gestureTracker);
}
