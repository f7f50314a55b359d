package app.ads2

import com.google.android.gms.ads.interstitial.InterstitialAd

/** Keeps the interstitial that is about to be shown, in its slot. */
class AdHolder {
    @JvmField
    val slot = Slot()

    class Slot {
        @JvmField
        var ad: InterstitialAd? = null
    }
}
