package filteractions;

import com.zenvato.alaWad3k.activity_out.FilterActivity;

import listener.CollageListener;

/** "Retry" after screen capture was refused asks for the capture consent again. */
public final class ScreenCaptureRetryAction implements CollageListener {
    public final FilterActivity activity;

    public ScreenCaptureRetryAction(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result) {
        if (result) {
            FilterActivity.startScreenCapture(activity);
        }
    }
}
