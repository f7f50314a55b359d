package interstitial

import android.app.Activity
import app.account.UserAccount
import app.ads.AdHelper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import text.range.GameSessionStore

/**
 * Shows the cached interstitial over an activity. The task (if any) runs when the ad is shown
 * (runOnShow) or when it is closed or fails; with no ad cached, or for a premium user, it runs at
 * once and the next ad is asked for.
 */
class InterstitialHelper {

    fun show(task: GameSessionStore?, activity: Activity, runOnShow: Boolean) {
        val ad = AdHelper.interstitialAd
        if (ad == null || UserAccount.isPremium()) {
            task?.execute()
            if (!UserAccount.isPremium()) AdHelper.loadInterstitialAd(activity)
            return
        }
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                AdHelper.interstitialAd = null
                if (runOnShow && !activity.isFinishing) task?.execute()
            }

            override fun onAdDismissedFullScreenContent() {
                if (!runOnShow && !activity.isFinishing) task?.execute()
                AdHelper.loadInterstitialAd(activity)
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                AdHelper.interstitialAd = null
                if (!activity.isFinishing) task?.execute()
            }
        })
        ad.show(activity)
    }
}
