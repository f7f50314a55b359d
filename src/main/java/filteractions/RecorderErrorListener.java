package filteractions;

import android.media.MediaRecorder;

import com.zenvato.alaWad3k.activity_out.FilterActivity;

/** A recorder error leaves the screen in an unknown state, so the camera screen starts again. */
public final class RecorderErrorListener implements MediaRecorder.OnErrorListener {
    public final FilterActivity activity;

    public RecorderErrorListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(MediaRecorder recorder, int what, int extra) {
        activity.recreate();
    }
}
