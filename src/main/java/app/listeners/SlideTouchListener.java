/*
 * Vertical swipe listener for the filter preview panel. A press records its position and pointer
 * id; moves shift the panel's translationY by the distance from that start point. A release either
 * throws the panel off screen, handing removal to RemoveViewRunnable when the animation ends, or
 * snaps it back. pointerId -1 marks that no drag is in progress.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.zenvato.alaWad3k.activity_out.FilterActivity;

import app.util.DensityUtils;

public final class SlideTouchListener implements View.OnTouchListener {
    /**
     * Press position in the touched view's local coordinates.
     */
    public float startX, startY;
    public int pointerId;
    public final FilterActivity activity;
    /**
     * Passed to RemoveViewRunnable unchanged; it must be a Bitmap or a String.
     */
    public final Object payload;

    public SlideTouchListener(FilterActivity activity, Object payload) {
        this.activity = activity;
        this.payload = payload;
        // -1 makes findPointerIndex return -1, so moves before any press are ignored.
        this.pointerId = -1;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        FilterActivity activity = this.activity;
        int action = event.getAction();
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    if (action == 3) {
                        // Cancel only ends tracking and leaves the panel where it was, without
                        // snap-back.
                        pointerId = -1;
                    }
                } else {
                    // Only the pointer that started the drag is followed; moves from other
                    // pointers are ignored.
                    int pointerIndex = event.findPointerIndex(pointerId);
                    if (pointerIndex != -1) {
                        float x = event.getX(pointerIndex);
                        float y = event.getY(pointerIndex);

                        View slidingView = activity.previewView;
                        float dx = x - startX;
                        float dy = y - startY;
                        float[] touchPoint = new float[]{dx, dy};
                        // mapVectors applies the view's rotation and scale to the delta without
                        // translation, and only the vertical component is then used.
                        slidingView.getMatrix().mapVectors(touchPoint);
                        slidingView.setTranslationY(slidingView.getTranslationY() + touchPoint[1]);
                    }
                }
            } else {
                // beyond 30% of the height the panel slides off screen and is removed, otherwise it snaps back
                double translationY = (double) activity.previewView.getTranslationY();
                double d = (double) (-activity.previewView.getHeight());
                Double.isNaN(d);
                // Threshold is 30% of the panel height, e.g. height 1000: below -300 slides up and
                // is removed, from -300 up to just under 300 snaps back over 500 ms, and above 300
                // slides down and is removed.
                if (translationY < (1.5d * d) / 5.0d) {
                    activity.previewView.animate().translationY((float) (-DensityUtils.getScreenHeight(activity))).setDuration(400)
                            .withEndAction(new RemoveViewRunnable(this, payload, 0)).start();
                } else {
                    d = (double) activity.previewView.getHeight();
                    Double.isNaN(d);
                    if ((1.5d * d) / 5.0d > ((double) activity.previewView.getTranslationY())) {
                        activity.previewView.animate().translationY(0.0f).setDuration(500).start();
                    } else {
                        d = (double) activity.previewView.getHeight();
                        Double.isNaN(d);
                        // A translation exactly equal to the threshold matches none of the
                        // branches and leaves the panel in place.
                        if ((1.5d * d) / 5.0d < ((double) activity.previewView.getTranslationY())) {
                            activity.previewView.animate().translationY((float) DensityUtils.getScreenHeight(activity)).setDuration(400)
                                    .withEndAction(new RemoveViewRunnable(this, payload, 1)).start();
                        }
                    }
                }
                // Tracking ends whatever branch ran, so a later move without a press does nothing.
                pointerId = -1;
            }
        } else {
            startX = event.getX();
            startY = event.getY();
            // Only the first pointer is tracked, and the view takes focus on press.
            pointerId = event.getPointerId(0);
            view.requestFocus();
        }
        return true;
    }
}
