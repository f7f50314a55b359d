package app.listeners

import android.view.View

/**
 * The filter toggle of the preview: a click hands [view] back to the preview listener, which opens
 * the filter strip again for the same [tag]. Mode 1 is the only one set.
 */
class FilterToggleListener(val host: PreviewClickListener, val view: View, val tag: Any?, val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        host.onClick(view)
    }
}
