/*
 * Touch listener whose mode picks how events are filtered. Returning true consumes the event, so
 * the view's own touch handling and clicks don't run, while false lets them proceed.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

public final class ModeTouchListener implements View.OnTouchListener {
    public final int mode;

    public ModeTouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
          // Modes 0, 1 and 3 to 6 swallow every event outright.
          switch (mode) {
            case 0:
                return true;

            case 1:
                return true;

            case 2:
                // shrink while pressed, restore on release or cancel
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    view.animate().scaleX(0.7f).scaleY(0.7f).setDuration(400).start();
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    view.animate().scaleX(1f).scaleY(1f).setDuration(400).start();
                }
                // Returns false so the press animation runs alongside the view's normal click
                // handling.
                return false;

            case 3:
                return true;

            case 4:
                return true;

            case 5:
                return true;

            case 6:
                return true;

            case 7:
                // Mode 7 blocks only drags; down and up still reach the view, so taps go through.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                return false;

            default:
                // Any unlisted mode moves focus to the touched view and then lets the event
                // through.
                if (!view.hasFocus()) {
                    view.requestFocus();
                }
                return false;
        }
    }
}
