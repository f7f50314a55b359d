/*
 * A touch listener that lets the user drag the four corner handles of a PerspectiveView. On each
 * move it writes the new corner positions into the view's dstPoints and recomputes its perspective
 * matrix from srcPoints. It reads and mutates the view's points list, arrays and matrix directly,
 * so the view's onSizeChanged must have filled all four points before a handle can be dragged.
 * Touches that do not grab a handle go to the wrapped TouchHandler.
 */
package com.zenvato.alaWad3k.CustomViews.PerspectiveView;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;
import android.view.View;

import com.zenvato.alaWad3k.Utitltes.touch.TouchHandler;

public final class PerspectiveView$1 implements View.OnTouchListener {
    private float downX;
    private float downY;
    /**
     * An index into perspectiveView.points, where -1 means no handle is held.
     */
    private int activeIndex;
    final PerspectiveView perspectiveView;
    final TouchHandler touchHandler;

    public PerspectiveView$1(PerspectiveView view, TouchHandler handler) {
        this.perspectiveView = view;
        this.touchHandler = handler;
        this.activeIndex = -1;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // Action values 0, 2, 1 and 3 are ACTION_DOWN, ACTION_MOVE, ACTION_UP and
            // ACTION_CANCEL.
            case 0:
                this.downX = event.getX();
                this.downY = event.getY();
                // The loop never breaks on a hit, so when hit regions overlap, the last point that
                // contains the touch wins. If none contains it, activeIndex keeps its current
                // value.
                for (int k = 0; ; k++) {
                    if (k >= this.perspectiveView.points.size()) {
                        break;
                    }
                    ControlPoint point = (ControlPoint) this.perspectiveView.points.get(k);
                    int touchX = (int) this.downX;
                    int touchY = (int) this.downY;
                    if (!point.hitRegion.contains(touchX, touchY)) {
                        continue;
                    }
                    this.activeIndex = k;
                }
                break;
            case 2:
                // Moves are accepted only while the finger is more than 35 px, the handle radius,
                // from each edge. For example, with a width of 500, x = 470 fails because 505 is
                // not below 500, so the handle stays put.
                if ((this.activeIndex != -1) && (event.getX() + 35.0F < this.perspectiveView.getWidth()) && (event.getY() + 35.0F < this.perspectiveView.getHeight()) && (event.getY() > 35.0F) && (event.getX() > 35.0F)) {
                    this.downX = event.getX();
                    this.downY = event.getY();

                    ControlPoint activePoint = (ControlPoint) this.perspectiveView.points.get(this.activeIndex);
                    float x = this.downX;
                    float y = this.downY;
                    activePoint.x = x;
                    activePoint.y = y;

                    // The hit region is rebuilt as a circle of radius 35 around the new position,
                    // clipped to its bounding rectangle, so the next ACTION_DOWN tests against
                    // where the handle is now.
                    Path path = new Path();
                    path.addCircle(x, y, 35.0F, Path.Direction.CCW);

                    RectF bounds = new RectF();
                    path.computeBounds(bounds, true);
                    activePoint.hitRegion.setPath(path, new Region(new Rect((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom)));

                    ControlPoint topLeft = (ControlPoint) this.perspectiveView.points.get(0);
                    ControlPoint topRight = (ControlPoint) this.perspectiveView.points.get(1);
                    ControlPoint bottomLeft = (ControlPoint) this.perspectiveView.points.get(2);
                    ControlPoint bottomRight = (ControlPoint) this.perspectiveView.points.get(3);

                    // The order top-left, top-right, bottom-left, bottom-right must match the
                    // corner order of srcPoints, or the four-point mapping would twist the image.
                    this.perspectiveView.dstPoints[0] = topLeft.x;
                    this.perspectiveView.dstPoints[1] = topLeft.y;
                    this.perspectiveView.dstPoints[2] = topRight.x;
                    this.perspectiveView.dstPoints[3] = topRight.y;
                    this.perspectiveView.dstPoints[4] = bottomLeft.x;
                    this.perspectiveView.dstPoints[5] = bottomLeft.y;
                    this.perspectiveView.dstPoints[6] = bottomRight.x;
                    this.perspectiveView.dstPoints[7] = bottomRight.y;
                    this.perspectiveView.matrix.setPolyToPoly(this.perspectiveView.srcPoints, 0, this.perspectiveView.dstPoints, 0, this.perspectiveView.srcPoints.length / 2);
                    this.perspectiveView.invalidate();
                }
                break;
            case 3:
            case 1:
                // ACTION_UP and ACTION_CANCEL release the handle.
                this.activeIndex = -1;
        }
        // While a handle is held, the event is consumed and touchHandler never sees it. Otherwise
        // the handler's result is returned.
        return (this.activeIndex != -1) || (this.touchHandler.onTouch(view, event));
    }
}
