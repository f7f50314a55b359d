package adlisteners

import app.ads.AdHelper
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/** Keeps the interstitial that AdHelper asked for; either answer ends the load. */
class DefaultAdListener : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        AdHelper.interstitialAd = ad
        AdHelper.interstitialLoading = false
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        AdHelper.interstitialAd = null
        AdHelper.interstitialLoading = false
    }
}
