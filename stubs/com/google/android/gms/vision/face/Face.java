// Stand-in for com.google.android.gms.vision.face.Face (Mobile Vision): a detected face, as the stand-in FaceDetector
// reports the faces placed before the camera.
package com.google.android.gms.vision.face;

import android.graphics.PointF;

import java.util.Arrays;
import java.util.List;

public class Face {
    private final PointF position;
    private final float width;
    private final float height;
    private final float eulerY;
    private final float eulerZ;
    private final List<Landmark> landmarks;
    private final float isSmilingProbability;
    private final float isLeftEyeOpenProbability;
    private final float isRightEyeOpenProbability;

    /**
     * The id argument is dropped and there is no getId, unlike the library's Face, which keeps the
     * id and returns it from getId.
     */
    public Face(int id, PointF position, float width, float height, float eulerY, float eulerZ, Landmark[] landmarks,
            float isSmilingProbability, float isLeftEyeOpenProbability, float isRightEyeOpenProbability) {
        this.position = position;
        this.width = width;
        this.height = height;
        this.eulerY = eulerY;
        this.eulerZ = eulerZ;
        this.landmarks = Arrays.asList(landmarks);
        this.isSmilingProbability = isSmilingProbability;
        this.isLeftEyeOpenProbability = isLeftEyeOpenProbability;
        this.isRightEyeOpenProbability = isRightEyeOpenProbability;
    }

    /** The top-left corner of the face's box. */
    public PointF getPosition() {
        return position;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getEulerY() {
        return eulerY;
    }

    public float getEulerZ() {
        return eulerZ;
    }

    public List<Landmark> getLandmarks() {
        return landmarks;
    }

    public float getIsSmilingProbability() {
        return isSmilingProbability;
    }

    public float getIsLeftEyeOpenProbability() {
        return isLeftEyeOpenProbability;
    }

    public float getIsRightEyeOpenProbability() {
        return isRightEyeOpenProbability;
    }
}
