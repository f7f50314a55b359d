/*
 * Starts ad loading once the mobile ads SDK reports initialization complete. dispose() requests an
 * interstitial for the held activity, an app-open ad, and native ads.
 */
package app.ads3

import android.app.Activity
import app.ads.AdHelper
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class ActivityDisposer(private val activity: Activity) : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) = dispose()

    fun dispose() {
         AdHelper.loadInterstitialAd(activity)
         AdHelper.loadAppOpenAd()
         AdHelper.callbackD.initNativeAds(null)
     }
}
