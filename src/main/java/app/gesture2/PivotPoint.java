/*
 * A PointF subtype that adds only the constant defaultMode.
 */
package app.gesture2;

import android.graphics.PointF;

public final class PivotPoint extends PointF {
    public static final int defaultMode = 0;

    public PivotPoint() {
    }
}
