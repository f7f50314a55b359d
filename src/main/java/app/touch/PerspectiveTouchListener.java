/*
 * Lets the user drag the four corners of a PerspectiveView to warp it. A down event selects the
 * corner whose hit region contains the touch. A move repositions that corner, rebuilds its hit
 * region and recomputes the view's matrix from the original corner positions to the current ones,
 * and up or cancel drops the selection. Events handled with no corner selected are passed on to
 * the zoom listener, so corner drags take priority over zooming.
 */
package app.touch;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;
import android.view.View;

import com.zenvato.alaWad3k.custom_view.perspective_view.PerspectiveView;

import java.util.ArrayList;

import app.gesture2.ZoomTouchListener;

public final class PerspectiveTouchListener implements View.OnTouchListener {

    public final PerspectiveView view;
    public final ZoomTouchListener handler;
    /**
     * Index into view.corners of the corner being dragged, or -1 when none is.
     */
    public int selectedIndex;

    public PerspectiveTouchListener(PerspectiveView view, ZoomTouchListener handler) {
        this.view = view;
        this.handler = handler;
        this.selectedIndex = -1;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                this.selectedIndex = -1;
                // The loop does not break, so when hit regions overlap the highest index wins.
                for (int i = 0; i < this.view.corners.size(); i++) {
                    if (((ControlPoint) this.view.corners.get(i)).hitRegion.contains((int) x, (int) y)) {
                        // we have touched one of the corners, selected corner is i
                        this.selectedIndex = i;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // No more selected corner
                this.selectedIndex = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // User has moved the selected corner
                if (this.selectedIndex != -1) {
                    // Corners must stay at least one radius inside the view
                    if (
                        motionEvent.getX() + 35 >= this.view.getWidth() || motionEvent.getY() + 35 >= this.view.getHeight() ||
                        motionEvent.getY() <= 35 || motionEvent.getX() <= 35
                    ) return true;
                    float newX = motionEvent.getX();
                    float newY = motionEvent.getY();
                    ArrayList corners = this.view.corners;
                    ControlPoint point = (ControlPoint) corners.get(this.selectedIndex);
                    point.centerX = newX;
                    point.centerY = newY;
                    Path path = new Path();
                    path.addCircle(newX, newY, 35.0F, Path.Direction.CCW);
                    RectF bounds = new RectF();
                    path.computeBounds(bounds, true);
                    // The hit region is rebuilt the same way as in ControlPoint's constructor, so
                    // later down events test the new position.
                    point.hitRegion.setPath(path, new Region(new Rect((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom)));
                    // Reads corners 0 to 3 and fills dst with their x,y pairs in that order, so
                    // corners must hold at least four entries.
                    ControlPoint corner0 = (ControlPoint) corners.get(0);
                    ControlPoint corner1 = (ControlPoint) corners.get(1);
                    ControlPoint corner2 = (ControlPoint) corners.get(2);
                    ControlPoint corner3 = (ControlPoint) corners.get(3);
                    float[] dst = this.view.dstPoints;
                    dst[0] = corner0.centerX;
                    dst[1] = corner0.centerY;
                    dst[2] = corner1.centerX;
                    dst[3] = corner1.centerY;
                    dst[4] = corner2.centerX;
                    dst[5] = corner2.centerY;
                    dst[6] = corner3.centerX;
                    dst[7] = corner3.centerY;
                    // Map the original corner positions onto the moved ones
                    Matrix matrix = this.view.matrix;
                    float[] src = this.view.srcPoints;
                    // src.length / 2 is the point count; for example 8 floats give 4 points, the
                    // most setPolyToPoly accepts and the number a full perspective mapping needs.
                    matrix.setPolyToPoly(src, 0, dst, 0, src.length / 2);
                    this.view.invalidate();
                }
                break;
        }
        // While a corner is selected the event is consumed here; otherwise it goes to the zoom
        // listener. On ACTION_UP selectedIndex is already -1, so the up event always reaches the
        // handler.
        return this.selectedIndex != -1 || this.handler.onTouch(view, motionEvent);
    }
}
