/*
 * Reports the outcome of applying a referral code back to the screen that asked for it. onSuccess
 * and onResult branch on the runtime type of target, and the three-argument constructor also
 * records the inviter id, exposed through otherId alongside host and code.
 */
package referral

import app.account.DevicesCallback
import android.os.Bundle
import android.widget.Toast
import app.ui.fragment.BaseBindingFragment
import app.dispatch2.CallbackDispatcher
import search.SearchLauncher
import app.payment.SubscribeFragment
import app.dispatch.ActionRunnable

// Shared by the enter-code screen and the subscribe screen; the constructor decides which one is served.
class ReferralActionHandler : DevicesCallback {
    val referralCode: String
    val target: BaseBindingFragment

    constructor(target: EnterReferralCodeFragment, referralCode: String) {
        this.target = target
        this.referralCode = referralCode
    }

    constructor(target: SubscribeFragment, referralCode: String) {
        this.target = target
        this.referralCode = referralCode
    }

    /** The check of the inviter's ([otherId]) referral node before [code] is applied. */
    constructor(target: EnterReferralCodeFragment, otherId: String, code: String) {
        this.target = target
        this.referralCode = code
        this.otherId = otherId
    }

    /** The inviter whose referral node is checked; empty unless given. */
    var otherId: String = ""

    /**
     * Only valid for instances built with an EnterReferralCodeFragment target; for a
     * SubscribeFragment the cast throws ClassCastException.
     */
    val host: EnterReferralCodeFragment
        get() = target as EnterReferralCodeFragment

    val code: String
        get() = referralCode

    override fun onSuccess() {
        // For the enter-code screen, logs an event whose bundle carries the code under the
        // referral key before passing a fixed message and a CallbackDispatcher to the helper
        // calls; for the subscribe screen, posts an ActionRunnable with the code to run on the
        // content layout's UI thread.
        when (target) {
            is EnterReferralCodeFragment -> {
                val clubBundle = Bundle()
                clubBundle.putString("referral", referralCode)
                SearchLauncher.logEvent(clubBundle, app.internal.k_2.m(), 20)
                val fragment = target as EnterReferralCodeFragment
                com.facebook.appevents.g_2.h(fragment.context)
                com.facebook.appevents.g_2.v(fragment.activity, "تم التفعيل بنجاح وحصلت علي اسبوع مجانا", CallbackDispatcher(fragment, 12))
            }
            is SubscribeFragment -> {
                val fragment = target as SubscribeFragment
                // binding!! throws if the subscribe screen's view has already been destroyed.
                fragment.binding!!.contentLayout.post(ActionRunnable(17, fragment, referralCode))
            }
        }
    }

    /**
     * Both branches make the same helper call with the fragment's context first; only the way s is
     * shown differs.
     */
    override fun onResult(s: String?) {
        when (target) {
            is EnterReferralCodeFragment -> {
                val fragment = target as EnterReferralCodeFragment
                com.facebook.appevents.g_2.h(fragment.context)
                com.facebook.appevents.g_2.u(fragment.activity, s)
            }
            is SubscribeFragment -> {
                val fragment = target as SubscribeFragment
                com.facebook.appevents.g_2.h(fragment.context)
                Toast.makeText(fragment.requireContext(), s, Toast.LENGTH_LONG).show()
            }
        }
    }
}
