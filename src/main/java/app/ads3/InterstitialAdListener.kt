/*
 * Reacts to interstitial full-screen events and runs an optional GameSessionStore task at one of
 * two moments. With b_showed true it runs when the ad shows; with b_showed false it runs on
 * dismissal. It also runs on a show failure, whatever b_showed is. Each run needs
 * ContextUtils.isContextSafe to accept the activity, and every dismissal requests a new
 * interstitial.
 */
package app.ads3

import android.app.Activity
import android.os.Build
import app.account.UserAccount
import app.ads.AdHelper
import app.ads2.AdHolder
import com.google.android.gms.ads.FullScreenContentCallback
import app.util.ContextUtils
import app.firebase.FirebaseHolder
import logging.Logger
import com.google.android.gms.ads.AdError
import com.bumptech.glide.e_2
import text.range.GameSessionStore

class InterstitialAdListener internal constructor(
    private val b_showed: Boolean ,
    private val activity : Activity,
    private val r_task: GameSessionStore?,
    private val adHolder: AdHolder
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        Logger.log("ADSDAD CLOSED")

        // With b_showed false, the task waits for dismissal instead of running in
        // onAdShowedFullScreenContent.
        if (!b_showed){
            if (ContextUtils.isContextSafe(activity)) {
                Logger.log("ADSDAD CLOSED enterned 1")

                r_task?.let {
                    Logger.log("ADSDAD CLOSED enterned 2")
                    it.execute()
                }
            }
        }

        // This runs whatever b_showed is, so another interstitial is requested after every
        // dismissal.
        AdHelper.loadInterstitialAd(activity)

    }

    override fun onAdFailedToShowFullScreenContent(failure: AdError) {
        Logger.warn("ADSDAD failed : %s", failure)

        if (ContextUtils.isContextSafe(activity)) {
            Logger.log("ADSDAD failed respond")

            r_task?.let {
                it.execute()
                // The holder's ad is cleared only when a task exists, so a failure without a task
                // leaves adHolder.slot.ad set.
                adHolder.slot.ad = null
            }
        }
    }


    override fun onAdShowedFullScreenContent() {

        // the interstitial is kept only for subscribed users or flagged Huawei devices
        val btipInAds = UserAccount.isInsideLimitAndSubscribed() || run {
            if (e_2.l1 == null) {
                e_2.l1 = try {
                    false
                } catch (ignore: Exception) {
                    false
                }
            }
            // A user who is not subscribed keeps the ad only when the brand contains huawei,
            // ignoring case, and e_2.l1 is true.
            Build.BRAND.lowercase().contains("huawei") && e_2.l1!!
        }

        // Clearing the field keeps the shown ad from being reused unless btipInAds held it.
        if(!btipInAds){
            AdHelper.interstitialAd = null
        }

        Logger.log("ADSDAD OPENED")


        if (b_showed) {

            if (ContextUtils.isContextSafe(activity)) {

                Logger.log("ADSDAD OPENED 1 ")

                r_task?.let {
                    Logger.log("ADSDAD OPENED 2")
                    it.execute()
                }
            }
        }
    }

}
