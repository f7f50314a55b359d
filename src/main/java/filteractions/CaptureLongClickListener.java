package filteractions;

import android.os.Build;
import android.view.View;

import com.zenvato.alaWad3k.activity_out.FilterActivity;

/**
 * A long press on the capture button: from API 21 it starts or stops the screen recording,
 * below that it toggles the controls-hidden mode without recording.
 */
public final class CaptureLongClickListener implements View.OnLongClickListener {
    public final FilterActivity activity;

    public CaptureLongClickListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        if (Build.VERSION.SDK_INT >= 21) {
            activity.onRecordButton();
        } else {
            activity.toggleRecordMode();
        }
        return true;
    }
}
