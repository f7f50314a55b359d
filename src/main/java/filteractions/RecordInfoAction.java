package filteractions;

import com.zenvato.alaWad3k.activity_out.FilterActivity;

import listener.CollageListener;

/**
 * Closing the one-time note about screen recording: the note is marked seen and the recording
 * the user asked for starts.
 */
public final class RecordInfoAction implements CollageListener {
    public final int kind;
    public final FilterActivity activity;

    public RecordInfoAction(int kind, FilterActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result) {
        com.facebook.appevents.g_2.k(activity, "isRecord", true);
        activity.waitingForRecordPermission = false;
        activity.onRecordButton();
    }
}
