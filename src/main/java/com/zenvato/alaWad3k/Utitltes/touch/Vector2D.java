package com.zenvato.alaWad3k.Utitltes.touch;

import android.graphics.PointF;

public class Vector2D extends PointF {

    /**
     * find the angle (in degree) between two vectors
     *
     * @param v1: vector number one
     * @param v2: vector number two
     * @return the angle between these vectors
     */
    public static float angleBetween(Vector2D v1, Vector2D v2) {
        // Normalizes both arguments in place, so the caller's vectors change; a zero vector
        // becomes NaN.
        v1.normalize();
        v2.normalize();
        // The result is not wrapped and lies between -360 and 360. Example: v1 (1,0), v2 (0,1)
        // gives 90.
        float angle = (float) (180.0 / Math.PI * (Math.atan2(v2.y, v2.x) - Math.atan2(v1.y, v1.x)));
        return angle;
    }

    private void normalize() {
        float mag = (float) Math.sqrt(x * x + y * y);
        x /= mag;
        y /= mag;
    }

}
