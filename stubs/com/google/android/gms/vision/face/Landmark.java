// Stand-in for com.google.android.gms.vision.face.Landmark (Mobile Vision): a point of interest on a face.
package com.google.android.gms.vision.face;

import android.graphics.PointF;

public final class Landmark {
    private final PointF position;
    private final int type;

    public Landmark(PointF position, int type) {
        this.position = position;
        this.type = type;
    }

    public final PointF getPosition() {
        return position;
    }

    public final int getType() {
        return type;
    }
}
