package app.scroll

import androidx.core.widget.NestedScrollView

/** Told when a scroll view is attached. */
interface ScrollAttachListener {
    fun onAttachScrollView(p: NestedScrollView?)
}
