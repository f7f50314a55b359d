/*
 * End action for the preview slide-out: it resets the filter preview and then removes it from the
 * filter_root layout. Mode 0 is passed after sliding up and mode 1 after sliding down, and both
 * take the same steps. A Bitmap payload resets the preview with false and no name; any other
 * payload is cast to String and passed with true.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.activity_out.FilterActivity;

public final class RemoveViewRunnable implements Runnable {
    public final SlideTouchListener owner;
    public final Object payload;
    public final int mode;

    public RemoveViewRunnable(SlideTouchListener owner, Object payload, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void run() {
        if (mode != 0) {
            SlideTouchListener listener = owner;
            // A null payload fails instanceof and is then passed on as a null String.
            if (payload instanceof Bitmap) {
                FilterActivity activity = listener.activity;
                activity.resetPreview(activity.previewView, Boolean.FALSE, null);
            } else {
                FilterActivity activity = listener.activity;
                activity.resetPreview(activity.previewView, Boolean.TRUE, (String) payload);
            }
            FilterActivity activity = listener.activity;
            ((RelativeLayout) activity.findViewById(R.id.filter_root)).removeView(activity.previewView);
            return;
        }
        SlideTouchListener listener = owner;
        if (payload instanceof Bitmap) {
            FilterActivity activity2 = listener.activity;
            activity2.resetPreview(activity2.previewView, Boolean.FALSE, null);
        } else {
            FilterActivity activity2 = listener.activity;
            activity2.resetPreview(activity2.previewView, Boolean.TRUE, (String) payload);
        }
        FilterActivity activity2 = listener.activity;
        ((RelativeLayout) activity2.findViewById(R.id.filter_root)).removeView(activity2.previewView);
    }
}
