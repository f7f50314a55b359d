package filteractions;

import android.view.MotionEvent;
import android.view.View;

/** Swallows every touch, so nothing under the view reacts while it is shown. */
public final class TouchBlocker implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
