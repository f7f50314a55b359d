package filteractions;

import com.zenvato.alaWad3k.activity_out.FilterActivity;

/**
 * Runs when the exit button has faded out at the start of the record mode: the screen is now
 * clear for an outside recorder.
 */
public final class ExitButtonEndAction implements Runnable {
    public final int kind;
    public final FilterActivity activity;

    public ExitButtonEndAction(int kind, FilterActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.isRecordingPaused = true;
    }
}
