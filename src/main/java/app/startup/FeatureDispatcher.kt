package app.startup

import android.net.Uri
import io.branch.referral.BranchError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.zenvato.alaWad3k.activity_out.Collage
import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity
import app.filters.FilterManager
import listener.CollageListener
import org.json.JSONObject
import timber.log.Timber

/**
 * One class serves several registrations: the code in [value] picks which branch each callback
 * runs, so two instances with different codes behave as different listeners.
 */
class FeatureDispatcher(val value: Int) : CollageListener, OnPaidEventListener {

    // Answer of a tip or message dialog.
    override fun onResult(result: Boolean) {
        when (value) {
            3 -> {
                Collage.cellTags
            }

            else -> {
                NewMainActivity.INITIAL_STATE
            }
        }
    }

    // Paid-event callback of a banner (code 7); the stand-in ads never earn, so nothing is recorded.
    override fun onPaidEvent(adValue: AdValue) {
    }

    /**
     * Feature check callback of the Facebook SDK's feature manager; [value] selects the feature
     * that is started or switched: 11 crash/error/ANR reports, 12 app events callbacks, 13-15 SDK
     * flags, 17 AAM, 18 restrictive data filtering, 19 privacy protection, 20 event deactivation,
     * 21 IAP logging, 22 CloudBridge settings, 23 signal listening, 24 crash handler and crash
     * shield, 25 error reports, others the ANR monitor. The Facebook SDK stand-in (stubs/) offers
     * none of these features (its public calls are sign-in, the "me" request and app events that
     * record nothing), so every feature stays off: nothing is recorded, sent or scheduled.
     */
    fun onCompleted(enabled: Boolean) {
        when (value) {
            11, 12, 13, 14, 15, 17, 18, 19, 20, 21, 22, 23, 24, 25 -> {
            }

            else -> startMonitorTimer(enabled)
        }
    }

    companion object {

        /**
         * Runs for code 26 and for any other code without its own branch. The ANR monitor reports
         * to the Facebook SDK's instrument endpoint, which the stand-in doesn't have: nothing runs.
         */
        private fun startMonitorTimer(enabled: Boolean) {
        }

        @JvmStatic
        fun handleBranchLink(
            referringParams: JSONObject?,
            error: BranchError?
        ) {

            Timber.d("DeeplinkX caught link from branch : $referringParams" + "  error $error")
            // Params are read only when no error came back. A null referringParams with no error
            // logs nothing further.
            if (null == error) {
                referringParams?.let {
                    // $canonical_url takes priority, and +non_branch_link is used only when it is
                    // absent or empty. optString with a default never returns null.
                    var canonicalUrl = it.optString("\$canonical_url", "")
                    if (canonicalUrl.isEmpty()) {

                        canonicalUrl = it.optString("+non_branch_link", "")
                    }

                    // When neither key has a value no link is handled, but the log line below
                    // still runs.
                    if (canonicalUrl.isNotEmpty()) {
                        val uri: Uri = Uri.parse(canonicalUrl)
                        FilterManager.handleLink(uri)
                    }
                    Timber.i("DeepLinkX branch original link $canonicalUrl")
                }
            } else {
                Timber.i(error.message)
            }
        }
    }
}
