/*
 * Tracks one detected face across camera frames and keeps a FaceFilterDrawer in the shared
 * GraphicOverlay in step with it. The detector calls onNewItem first, then onUpdate for each frame
 * where the face is seen, onMissing when it drops out, and onDone when tracking ends. onUpdate
 * turns each landmark into an offset scaled by the face size and stores it in the static
 * landmarkOffsets table. getLandmarkPosition uses that table to rebuild a landmark the detector
 * did not report this frame. Eye-open state is smoothed by keeping the last definite reading when
 * the detector returns -1.
 */
package app.camera;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.util.SparseArray;
import android.widget.FrameLayout;

import com.zenvato.alaWad3k.activity_out.FilterActivity;
import com.zenvato.alaWad3k.cam.GraphicOverlay;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.Landmark;

import java.util.HashSet;

public final class FaceTracker extends Tracker<Face> {

    // Last seen landmark positions relative to the face position, keyed by landmark type
    public static final SparseArray<PointF> landmarkOffsets = new SparseArray<>();

    /**
     * Replaced by a new drawer in onNewItem; onDone, onMissing and onUpdate all dereference it, so
     * onNewItem must run before them.
     */
    public FaceFilterDrawer graphic;

    public final Context context;
    public final FrameLayout container;

    public final GraphicOverlay overlay;

    /**
     * Both flags start true, so a -1 probability seen before any definite reading still yields
     * true.
     */
    public boolean smiling = true;
    public boolean eyesOpen = true;

    public FaceTracker(GraphicOverlay graphicOverlay, FilterActivity context, FrameLayout container) {
        overlay = graphicOverlay;
        this.container = container;
        this.context = context;
    }

    /**
     * Returns (0,0) when the face or its landmark list is null. It returns the detector's own
     * position object for a listed landmark. Otherwise it rebuilds one from the cached offset:
     * face at (100,200), size 80x120, offset (0.25,0.5) gives (100+0.25*80, 200+0.5*120) =
     * (120,260).
     */
    public static PointF getLandmarkPosition(int type, Face mostProminentFace) {
        float x = 0.0F;
        float y = 0.0F;
        if (mostProminentFace != null &&
                mostProminentFace.getLandmarks() != null) {
            for (Landmark facePoint : mostProminentFace.getLandmarks()) {
                if (facePoint.getType() == type) {
                    return facePoint.getPosition();
                }
            }

            // No offset is cached for this type until some onUpdate has seen it, so an unseen
            // landmark gives (0,0) instead of a point scaled off the face.
            PointF offset = landmarkOffsets.get(type);
            if (offset == null) {
                return new PointF(0.0F, 0.0F);
            }

            x = mostProminentFace.getPosition().x
                    + offset.x * mostProminentFace.getWidth();
            y = mostProminentFace.getPosition().y
                    + offset.y * mostProminentFace.getHeight();
        }

        return new PointF(x, y);
    }

    /**
     * Runs once per new face id and gives this tracker a fresh drawer; it is only added to the
     * overlay on the first onUpdate.
     */
    public final void onNewItem(int id, Face detectedFaceObj) {
        Face detectedFace = detectedFaceObj;

        graphic = new FaceFilterDrawer(overlay, context, container);
    }

    @Override
    public final void onDone() {
        FaceFilterDrawer faceFilterDrawer = graphic;
        faceFilterDrawer.getGraphic();
        GraphicOverlay graphicOverlay = overlay;
        // The overlay set is read under the same lock when drawing, so removal must hold it too.
        synchronized (graphicOverlay.lock) {
            HashSet<OverlayGraphic> hashSet = graphicOverlay.overlays;
            faceFilterDrawer.getGraphic();
            hashSet.remove(faceFilterDrawer);
        }

        // postInvalidate can be called off the UI thread and schedules a redraw without the
        // drawer.
        graphicOverlay.postInvalidate();
    }

    @Override
    public final void onMissing(Detector.Detections<Face> detections) {
        FaceFilterDrawer faceFilterDrawer = graphic;
        // A Handler on the context's main looper runs the ViewUpdateTask on the UI thread, because
        // this callback comes from the detector's thread.
        new Handler(faceFilterDrawer.context.getMainLooper()).post(new ViewUpdateTask(faceFilterDrawer, 0));

        GraphicOverlay graphicOverlay = overlay;
        synchronized (graphicOverlay.lock) {
            HashSet<OverlayGraphic> hashSet = graphicOverlay.overlays;
            faceFilterDrawer.getGraphic();
            hashSet.remove(faceFilterDrawer);
        }

        graphicOverlay.postInvalidate();
    }

    @Override
    public final void onUpdate(Detector.Detections<Face> detections, Face detectedFaceObj) {
        Face detectedFace = detectedFaceObj;

        GraphicOverlay graphicOverlay = overlay;
        FaceFilterDrawer faceFilterDrawer = graphic;
        synchronized (graphicOverlay.lock) {
            // The overlay set is a HashSet, so adding the same drawer on every frame keeps one
            // entry instead of building duplicates.
            graphicOverlay.overlays.add(faceFilterDrawer);
        }
        graphicOverlay.postInvalidate();

        for (Landmark facePoint : detectedFace.getLandmarks()) {
            PointF position = facePoint.getPosition();

            // This inverts getLandmarkPosition: a landmark at (120,260) on a face at (100,200)
            // sized 80x120 is stored as (0.25,0.5). The map is static, so the last face updated
            // writes the offset every tracker reads.
            float x = (position.x - detectedFace.getPosition().x) / detectedFace.getWidth();
            float y = (position.y - detectedFace.getPosition().y) / detectedFace.getHeight();

            PointF offset = new PointF(x, y);

            int type = facePoint.getType();
            landmarkOffsets.put(type, offset);
        }

        // A probability of -1 keeps the previous state
        float probability = detectedFace.getIsLeftEyeOpenProbability();
        boolean smilingNow;
        // A value of -1 means the detector gave no estimate; a real value above 0.4 counts as true
        // and becomes the new stored state.
        if (probability == -1.0F) {
            smilingNow = smiling;
        } else {
            smilingNow = probability > 0.4F;
            smiling = smilingNow;
        }

        float probability2 = detectedFace.getIsRightEyeOpenProbability();
        boolean eyesOpenNow;
        if (probability2 == -1.0F) {
            eyesOpenNow = eyesOpen;
        } else {
            eyesOpenNow = probability2 > 0.4F;
            eyesOpen = eyesOpenNow;
        }

        // The drawer gets the left-eye result as leftClosed and the right-eye result as
        // rightClosed.
        graphic.leftClosed = smilingNow;
        graphic.rightClosed = eyesOpenNow;

        graphic.face = detectedFace;
        // The overlay has already been invalidated above; this second redraw is skipped while
        // FilterActivity.isPaused is set.
        if (!FilterActivity.isPaused) {
            graphic.overlay.postInvalidate();
        }
    }
}
