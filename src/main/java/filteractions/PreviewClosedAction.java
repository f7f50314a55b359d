package filteractions;

import android.graphics.Bitmap;

import com.zenvato.alaWad3k.activity_out.FilterActivity;

/**
 * Runs when the preview has slid away: a picture's bitmap is dropped, a video's file is kept
 * only if it was saved; then the camera comes back.
 */
public final class PreviewClosedAction implements Runnable {
    public final int kind;
    public final FilterActivity activity;
    public final Object mediaObject;

    public PreviewClosedAction(int kind, FilterActivity activity, Object mediaObject) {
        this.kind = kind;
        this.activity = activity;
        this.mediaObject = mediaObject;
    }

    @Override
    public void run() {
        if (mediaObject instanceof Bitmap) {
            ((Bitmap) mediaObject).recycle();
            activity.resetPreview(activity.previewView, false, null);
            return;
        }
        activity.resetPreview(activity.previewView, true, (String) mediaObject);
    }
}
