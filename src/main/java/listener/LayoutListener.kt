package listener

import android.view.View
import android.view.ViewTreeObserver
import app.creation.CreationMainFragment
import app.creation.EditTypeFragment

/**
 * Slides a bottom card in once it has been laid out: it starts below the screen, becomes visible
 * and moves up to its place over 300 ms (the way slideOut sends it back down). kind 16 is the
 * creation options card, kind 15 the edit-type container. The listener removes itself, so the
 * card slides in once.
 */
class LayoutListener(private val fragment: Any, private val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val card: View = when (kind) {
            16 -> (fragment as CreationMainFragment).binding?.container
            else -> (fragment as EditTypeFragment).binding?.mRootLayout
        } ?: return
        card.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val restingY = card.y
        card.y = card.resources.displayMetrics.heightPixels.toFloat()
        card.alpha = 1.0f
        card.animate().y(restingY).setDuration(300L).start()
    }
}
