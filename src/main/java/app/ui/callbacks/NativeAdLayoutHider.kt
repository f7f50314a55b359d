/*
 * Collapses a NativeAdView on its first global layout pass. The listener unregisters itself, sets
 * the view's height to zero and requests a new layout, and every mode value reaches these same
 * three steps.
 */
package app.ui.callbacks

import android.view.ViewTreeObserver
import com.zenvato.alaWad3k.kot.ui.view.other.NativeAdView
import app.internal.k_2

class NativeAdLayoutHider(
    val adView: NativeAdView,
    val mode: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (mode) {
            0 -> {
                try {
                    // Removing the listener first keeps later layout passes, including the one
                    // requestLayout triggers, from running this again.
                    adView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    adView.layoutParams.height = 0
                    adView.requestLayout()
                } catch (e: Exception) {
                    k_2.t(e)
                }
                return
            }
        }

        try {
            adView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            adView.layoutParams.height = 0
            adView.requestLayout()
        } catch (e: Exception) {
            k_2.t(e)
        }
    }
}
