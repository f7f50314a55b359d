package animations

import android.view.View

/** Fades the view to [alpha] over 300 ms. */
fun setViewAlpha(view: View, alpha: Float) {
    view.animate().alpha(alpha).setDuration(300).start()
}
