package debug;

import android.content.Context;

/** The screen a debug dialog was shown from (DialogClickListener's default kind). */
public class DebugDialogHost {
    public Context context;

    public DebugDialogHost(Context context) {
        this.context = context;
    }
}
