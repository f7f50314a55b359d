package com.zenvato.alaWad3k.cam;

import android.graphics.PointF;

import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.Landmark;

/** Looks up a face's landmarks. */
public final class LandmarkUtils {

    private LandmarkUtils() {
    }

    /** The position of the landmark of the given type on face, or null when it was not found. */
    public static PointF getLandmark(int type, Face face) {
        for (Landmark landmark : face.getLandmarks()) {
            if (landmark.getType() == type) {
                return landmark.getPosition();
            }
        }
        return null;
    }
}
