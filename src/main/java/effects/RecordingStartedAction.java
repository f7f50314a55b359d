package effects;

import com.zenvato.alaWad3k.activity_out.FilterActivity;

/**
 * Runs when the exit button has faded out, so it is not in the recording: the recorder is
 * prepared, the screen mirrored into it and the recording started. If no mirror could be made or
 * the recorder fails to start, the camera screen starts again.
 */
public final class RecordingStartedAction implements Runnable {
    public final int kind;
    public final FilterActivity activity;

    public RecordingStartedAction(int kind, FilterActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mediaProjection == null) {
            return;
        }
        try {
            activity.mediaRecorder.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.createVirtualDisplay();
        if (activity.virtualDisplay != null) {
            try {
                activity.mediaRecorder.start();
                return;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        activity.recreate();
    }
}
