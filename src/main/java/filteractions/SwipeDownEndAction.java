package filteractions;

import android.graphics.Bitmap;

import com.zenvato.alaWad3k.activity_out.FilterActivity;

/**
 * Runs when the preview has been swiped off the bottom of the screen: it closes; a video's file is
 * kept only if it was saved.
 */
public final class SwipeDownEndAction implements Runnable {
    public final int kind;
    public final FilterActivity activity;
    public final Object mediaObject;

    public SwipeDownEndAction(int kind, FilterActivity activity, Object mediaObject) {
        this.kind = kind;
        this.activity = activity;
        this.mediaObject = mediaObject;
    }

    @Override
    public void run() {
        if (mediaObject instanceof Bitmap) {
            activity.resetPreview(activity.previewView, false, null);
        } else {
            activity.resetPreview(activity.previewView, true, (String) mediaObject);
        }
    }
}
