package screen;

import android.app.Activity;
import android.view.WindowManager;

/** Keeps the screen on while the camera records. */
public final class ScreenAwake {

    private ScreenAwake() {
    }

    public static void keepOn(Activity activity) {
        if (activity == null || activity.getWindow() == null) return;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
