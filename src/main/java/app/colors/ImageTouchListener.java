/*
 * Re-applies the filter at each touched point on the FilterAdjustFragment held by the
 * FilterLoadTask's owner. Every event, whatever its action, starts from a fresh copy of
 * sourceBitmap. The view coordinates are scaled into bitmap coordinates and stored as adjustX and
 * adjustY, so they stay in place for later runs.
 */
package app.colors;

import android.view.MotionEvent;
import android.view.View;

public final class ImageTouchListener implements View.OnTouchListener {

    public final FilterLoadTask t;
    public final float scaleX;
    public final float scaleY;

    public ImageTouchListener(FilterLoadTask t, float scaleX, float scaleY) {
        this.t = t;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Each event copies sourceBitmap again, so filters from earlier touches do not build up.
        com.onesignal.q_2 f = t.owner;
        ((FilterAdjustFragment)f.b).cachedBitmap =
                ((FilterAdjustFragment)f.b).sourceBitmap.copy(((FilterAdjustFragment)f.b).sourceBitmap.getConfig(), true);
        // A touch at x 100 with a scaleX of 2.5 gives a bitmap x of 250.
        int x = (int) event.getX();
        int y = (int) event.getY();
        ((FilterAdjustFragment)f.b).adjustStrength = (int)(x * scaleX);
        ((FilterAdjustFragment)f.b).adjustRotation = (int)(y * scaleY);
        ((FilterAdjustFragment)f.b).adjustX = ((FilterAdjustFragment)f.b).adjustStrength;
        ((FilterAdjustFragment)f.b).adjustY = ((FilterAdjustFragment)f.b).adjustRotation;
        ((FilterAdjustFragment)f.b).applyFilter(((FilterAdjustFragment)f.b).adjustRadius, ((FilterAdjustFragment)f.b).adjustX,
                ((FilterAdjustFragment)f.b).adjustY,
                ((FilterAdjustFragment)f.b).cachedBitmap);
        // Consuming every event keeps move events coming for the whole drag.
        return true;
    }
}
