package app.edit.adapters

import android.view.View
import app.gesture2.ButtonClickListener

/**
 * A ButtonClickListener whose touch-begin step does nothing. All other touch behaviour comes from
 * the base class.
 */
class NoOpTouchListener : ButtonClickListener() {
    override fun onTouchBegin(view: View) {
        // Nothing happens when the touch begins
    }
}
