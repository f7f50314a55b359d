package filteractions;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shared by the camera's buttons: a touch with more than one finger is swallowed, so two buttons
 * can't be pressed at once; a one-finger touch goes on to the button's click.
 */
public final class PressTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return event.getPointerCount() > 1;
    }
}
