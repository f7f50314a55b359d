package app.handlers

import app.ads.AdHelper
import app.ads2.AdLoadListener
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Keeps a loaded native ad in [AdHelper.nativeAd] for the next native ad view; the waiting screen
 * is told the load ended.
 */
class NativeAdLoadedHandler(
    val kind: Int,
    private val adManager: AdHelper,
    private val listener: AdLoadListener?
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        AdHelper.nativeAd = nativeAd
        listener?.hideProgress()
    }
}
