// Stand-in for com.google.android.gms.vision.face.FaceDetector (Mobile Vision). There is no face model here: the
// faces before the camera are the ones the host or a test puts in facesInView (none unless one is placed). Each
// frame reports them scaled to its upright picture, with landmarks only when the builder asked for all landmarks
// and eye and smile probabilities only when it asked for all classifications, as the library does.
package com.google.android.gms.vision.face;

import android.content.Context;
import android.graphics.PointF;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FaceDetector extends Detector<Face> {
    /** The faces before the camera: each box and landmark in fractions (0 to 1) of the upright picture's sides. */
    public static final List<Face> facesInView = new CopyOnWriteArrayList<>();

    private final int landmarkType;
    private final int classificationType;

    private FaceDetector(int landmarkType, int classificationType) {
        this.landmarkType = landmarkType;
        this.classificationType = classificationType;
    }

    @Override
    public SparseArray<Face> detect(Frame frame) {
        Frame.Metadata metadata = frame.getMetadata();
        // a quarter turn (rotation 1 or 3) stands the picture on its side
        boolean turned = metadata.getRotation() % 2 == 1;
        float width = turned ? metadata.getHeight() : metadata.getWidth();
        float height = turned ? metadata.getWidth() : metadata.getHeight();
        SparseArray<Face> faces = new SparseArray<>();
        for (int id = 0; id < facesInView.size(); id++) {
            Face face = facesInView.get(id);
            // 1 is ALL_LANDMARKS, and ALL_CLASSIFICATIONS; -1 is an uncomputed probability
            Landmark[] landmarks = new Landmark[landmarkType == 1 ? face.getLandmarks().size() : 0];
            for (int i = 0; i < landmarks.length; i++) {
                Landmark landmark = face.getLandmarks().get(i);
                landmarks[i] = new Landmark(new PointF(landmark.getPosition().x * width, landmark.getPosition().y * height),
                        landmark.getType());
            }
            boolean classified = classificationType == 1;
            faces.put(id, new Face(id, new PointF(face.getPosition().x * width, face.getPosition().y * height),
                    face.getWidth() * width, face.getHeight() * height, face.getEulerY(), face.getEulerZ(), landmarks,
                    classified ? face.getIsSmilingProbability() : -1f, classified ? face.getIsLeftEyeOpenProbability() : -1f,
                    classified ? face.getIsRightEyeOpenProbability() : -1f));
        }
        return faces;
    }

    @Override
    public boolean isOperational() {
        return true;
    }

    public static class Builder {
        private int landmarkType;
        private int classificationType;

        public Builder(Context context) {
        }

        public Builder setLandmarkType(int landmarkType) {
            this.landmarkType = landmarkType;
            return this;
        }

        public Builder setClassificationType(int classificationType) {
            this.classificationType = classificationType;
            return this;
        }

        public Builder setMode(int mode) {
            return this;
        }

        public Builder setTrackingEnabled(boolean trackingEnabled) {
            return this;
        }

        public Builder setProminentFaceOnly(boolean prominentFaceOnly) {
            return this;
        }

        public Builder setMinFaceSize(float proportionalMinFaceSize) {
            return this;
        }

        public FaceDetector build() {
            return new FaceDetector(landmarkType, classificationType);
        }
    }
}
