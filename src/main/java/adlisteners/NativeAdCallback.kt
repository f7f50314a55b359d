package adlisteners

import app.ads.AdHelper
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/** Keeps the app-open ad that AdHelper asked for; either answer ends the load. */
class NativeAdCallback : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdLoaded(ad: AppOpenAd) {
        AdHelper.appOpenAd = ad
        AdHelper.appOpenLoading = false
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        AdHelper.appOpenAd = null
        AdHelper.appOpenLoading = false
    }
}
