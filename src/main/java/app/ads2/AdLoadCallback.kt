/*
 * Relays ad load events to an action callback. A successful load calls onPrimary or onSecondary
 * depending on the adConfig flag, and a failed load always calls onSecondary. Both are skipped
 * unless the activity passes the context check. Closing an ad clears the shared app-open ad for
 * users not inside the limit and subscribed.
 */
package app.ads2

import android.app.Activity
import android.os.Build
import app.account.UserAccount
import app.ads.AdHelper
import com.google.android.gms.ads.AdListener
import app.codec.holder.BitmapUtils as AppSettings
import app.actions.ActionCallback
import app.firebase.FirebaseHolder
import app.listeners.ActionDispatcher
import logging.Logger
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.internal.ads.wt0
import java.util.Locale

class AdLoadCallback(
    private val activity: Activity,
    private val adConfig: wt0,
    listener: ActionDispatcher,
) :
    AdListener() {

    private val listener: ActionCallback = listener

    override fun onAdLoaded() {
        val context = activity
        if (AppSettings.isContextSafe(context)) {
            if (adConfig.a) {
                listener.onPrimary()
            } else {
                listener.onSecondary()
            }
        }
        // This runs outside the context check, so it happens on every successful load.
        FirebaseHolder.initialize(context)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        Logger.instance.warn("ADSDAD failed : %s", error)
        if (AppSettings.isContextSafe(activity)) {
            listener.onSecondary()
        }
    }

    override fun onAdClosed() {
        if (!UserAccount.isInsideLimitAndSubscribed()) {
            if (com.bumptech.glide.e_2.l1 == null) {
                com.bumptech.glide.e_2.l1 = try {
                    false
                } catch (e: Exception) {
                    false
                }
            }
            // The app-open ad is kept only when the lowercased brand matches and the flag is true;
            // if the flag was unset, it was first filled with false.
            if (!(Build.BRAND.lowercase(Locale.getDefault()) == "huawei" && com.bumptech.glide.e_2.l1!!)) {
                AdHelper.appOpenAd = null
            }
        }
    }
}
