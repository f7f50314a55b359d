package filteractions;

import android.view.View;

/** Brings the view back to its natural scale over 300 ms, from whatever scale it has. */
public final class ScaleResetAction implements Runnable {
    public final int kind;
    public final View view;

    public ScaleResetAction(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300L).start();
    }
}
