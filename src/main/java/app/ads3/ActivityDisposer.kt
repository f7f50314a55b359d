package app.ads3

import android.app.Activity
import app.ads.AdHelper

class ActivityDisposer(private val activity: Activity) {
    /**
     * Reloads the ads and passes null to initNativeAds.
     */
    fun dispose() {
         AdHelper.loadInterstitialAd(activity)
         AdHelper.loadAppOpenAd()
         AdHelper.callbackD.initNativeAds(null)
     }
}
