package filteractions;

import android.media.MediaPlayer;

import com.zenvato.alaWad3k.activity_out.FilterActivity;

/** Loops the recorded video in the preview until the preview is closed. */
public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final FilterActivity activity;

    public VideoCompletionListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        if (activity.videoView != null) {
            activity.videoView.start();
        }
    }
}
