package filteractions;

import app.camera.FaceTracker;

import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.face.Face;
import com.zenvato.alaWad3k.activity_out.FilterActivity;

/** Gives each face the camera finds its own tracker, which draws the filter on it. */
public final class FaceTrackerFactory implements MultiProcessor.Factory<Face> {
    public final int kind;
    public final FilterActivity activity;

    public FaceTrackerFactory(int kind, FilterActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Tracker<Face> create(Face face) {
        return new FaceTracker(activity.faceOverlay, activity, activity.previewLayout);
    }
}
