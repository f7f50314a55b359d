/*
 * Ad-loading hooks that hide the loading spinner and, before an ad is shown, hide the ad view and
 * register a NativeAdLayoutHider so its height drops to zero on the next layout.
 */
package app.ui.callbacks

import android.view.View
import android.widget.ProgressBar
import app.ads2.AdLoadListener
import com.zenvato.alaWad3k.kot.ui.view.other.NativeAdView
import app.internal.k_2

class NativeAdLoadCallback(
    val progressBar: ProgressBar,
    val adView: NativeAdView
) : AdLoadListener {

    override fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    fun prepareAd() {
        adView.visibility = View.GONE
        try {
            adView.viewTreeObserver.addOnGlobalLayoutListener(NativeAdLayoutHider(adView, 0))
        } catch (e: Exception) {
            k_2.t(e)
        }
    }
}
