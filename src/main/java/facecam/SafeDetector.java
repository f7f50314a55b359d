package facecam;

import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.Face;

/**
 * Runs a face detector on a still picture; a picture the detector can't take finds no faces
 * instead of ending the capture.
 */
public final class SafeDetector extends Detector<Face> {
    public final Detector<Face> detector;

    public SafeDetector(Detector<Face> detector) {
        this.detector = detector;
    }

    @Override
    public SparseArray<Face> detect(Frame frame) {
        try {
            return detector.detect(frame);
        } catch (RuntimeException e) {
            return new SparseArray<>();
        }
    }

    @Override
    public boolean isOperational() {
        return detector.isOperational();
    }

    @Override
    public void release() {
        detector.release();
    }
}
