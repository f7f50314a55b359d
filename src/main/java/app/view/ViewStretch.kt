package app.view

import android.view.View
import android.view.ViewGroup

/** Lets the view take the full width of its parent. */
fun View.stretch() {
    val params = layoutParams ?: return
    params.width = ViewGroup.LayoutParams.MATCH_PARENT
    layoutParams = params
}
