/*
 * Holds a draggable point's centre and a circular hit region of radius 35 around it, made by
 * filling a circle path clipped to its rounded bounds, so touches can be tested with
 * Region.contains.
 */
package app.touch;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

public final class ControlPoint {

    public float centerX, centerY;
    public final Region hitRegion;

    public ControlPoint(float x, float y) {
        this.centerX = x;
        this.centerY = y;
        this.hitRegion = new Region();
        Path path = new Path();
        path.addCircle(this.centerX, this.centerY, 35, Path.Direction.CCW);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        this.hitRegion.setPath(path, new Region(new Rect((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom)));
    }
}
