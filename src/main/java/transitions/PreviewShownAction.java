package transitions;

import android.os.Build;

import com.facebook.appevents.g_2;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.activity_out.FilterActivity;
import com.zenvato.alaWad3k.kot.model.other.MessageRequest;

import prefs.Prefs;

/**
 * Runs when the camera preview has slid in (kind 1): with automatic saving on, the first-save hint
 * counts as seen; otherwise the hint about saving is shown once, naming video too where screen
 * recording works (Lollipop up to Android 9).
 */
public final class PreviewShownAction implements Runnable {

    private final int kind;
    private final FilterActivity activity;

    public PreviewShownAction(int kind, FilterActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (kind != 1) return;
        if (Prefs.getBoolean(activity, "automatic_save", false)) {
            g_2.k(activity, "first_image_camera_save", true);
        }
        if (!g_2.j(activity, "first_image_camera_save")) {
            boolean recordingSupported = Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 29;
            int message = recordingSupported ? R.string.first_image_camera_save : R.string.first_image_camera_save_less;
            g_2.a(activity, new MessageRequest(R.string.save_title, message, null, false, false));
        }
    }
}
