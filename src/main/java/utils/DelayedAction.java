package utils;

import android.view.View;

/** Runs onTimeout on the view's thread after the delay; made with the view and the delay in ms. */
public abstract class DelayedAction implements Runnable {

    protected DelayedAction(View view, long delayMillis) {
        view.postDelayed(this, delayMillis);
    }

    public abstract void onTimeout();

    @Override
    public final void run() {
        onTimeout();
    }
}
