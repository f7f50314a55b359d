/*
 * Record of one warp: its WarpType, scale, radius and point, set once in the constructor and read
 * back through getters.
 */
package com.zenvato.alaWad3k.Model;

import android.graphics.PointF;
import android.support.annotation.Keep;

@Keep
public class Bulge {
    private final WarpType which; // swirl, bulge
    private final float scale;
    private final float radius;
    /**
     * The PointF is stored and returned as the same object, so changing it through getPoint also
     * changes this Bulge.
     */
    private final PointF point;

    public Bulge(WarpType which, float scale, float radius, PointF point) {
        this.which = which;
        this.scale = scale;
        this.radius = radius;
        this.point = point;
    }

    public WarpType getWhich() {
        return which;
    }

    public float getScale() {
        return scale;
    }

    public float getRadius() {
        return radius;
    }

    public PointF getPoint() {
        return point;
    }

    public enum WarpType {
        swirl, bulge
    }
}
