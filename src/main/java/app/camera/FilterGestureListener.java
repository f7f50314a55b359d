/*
 * Turns touch gestures on the camera preview into actions on the hosting FilterActivity. A double
 * tap starts or stops recording when the activity allows double taps. A confirmed single tap
 * changes a static option on FilterActivity, chosen by the ordinal of the currently selected face
 * filter. Both callbacks cast a Context to FilterActivity, so the listener only works on a preview
 * hosted by that activity.
 */
package app.camera;

import android.content.Context;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.zenvato.alaWad3k.activity_out.FilterActivity;
import com.zenvato.alaWad3k.cam.CameraSourcePreview;

public final class FilterGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final Context context;
    public final CameraSourcePreview preview;

    @Override
    public final boolean onDown(MotionEvent e) {
        // Returning true claims the gesture, so the detector goes on to report the taps and double
        // taps that follow this down event.
        return true;
    }

    public FilterGestureListener(CameraSourcePreview preview, Context context) {
        super();
        this.preview = preview;
        this.context = context;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        FilterActivity activity = (FilterActivity) context;
        // When doubleTapEnabled is false the tap is still consumed but does nothing.
        if(activity.doubleTapEnabled) {
            // On API 21 and above the activity's record-button handler runs; older versions toggle
            // record mode instead.
            if (Build.VERSION.SDK_INT >= 21)
                activity.onRecordButton();
            else {
                activity.toggleRecordMode();
            }
        }
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e)
    {
        // cases are ordinals of the selected filter
        switch (FaceFilterDrawer.selectedFilter.ordinal()) {
            // Ordinals 38, 37 and 44 are ignored while the activity is recording, but ordinals 1,
            // 50 and 68 change their option even during a recording.
            case 38: { if(!(((FilterActivity) preview.getContext()).isRecording)) FilterActivity.beardToggled = !FilterActivity.beardToggled; break; }
            case 37: {
                if(!(((FilterActivity) preview.getContext()).isRecording)) {
                    // pirateColor cycles orange, purple, red, blue, then back to orange; any other
                    // value matches no case and stays as it is.
                    switch (FilterActivity.pirateColor) {
                        case "orange":
                            FilterActivity.pirateColor = "purple";
                            break;
                        case "purple":
                            FilterActivity.pirateColor = "red";
                            break;
                        case "red":
                            FilterActivity.pirateColor = "blue";
                            break;
                        case "blue":
                            FilterActivity.pirateColor = "orange";
                            break;
                    }
                }
                break;
            }
            // Each tap grows the hat scale by 0.05 with no upper bound, e.g. 1.0 becomes 1.05
            // after one tap and 1.5 after ten.
            case 1: FilterActivity.hatScale += 0.05f; break;
            case 44: { if(!(((FilterActivity) preview.getContext()).isRecording)) FilterActivity.glassesToggled = !FilterActivity.glassesToggled; break; }
            case 50: { FilterActivity.sunglassesToggled = !FilterActivity.sunglassesToggled; break; }
            case 68: { FilterActivity.moustacheToggled = !FilterActivity.moustacheToggled; break; }
        }
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
