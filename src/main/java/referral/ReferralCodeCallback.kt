/*
 * Handles the result of checking an entered code on the enter-code screen: a null referrer marks
 * the field invalid, a found referrer triggers a one-time read of that referrer's referral node
 * handled by ReferralActionHandler, and failures either mark the field or go to the activity.
 */
package referral

import com.google.firebase.database.FirebaseDatabase
import results.ResultListener
import app.data2.SnapshotDispatchListener

class ReferralCodeCallback(val fragment: EnterReferralCodeFragment, val code: String) : ResultListener {

    override fun onCodeChecked(referrerId: String?) {
        if (referrerId == null) {
            com.facebook.appevents.g_2.h(fragment.context)
            fragment.bi!!.inputLayout.error = "رمز الدعوة غير صحيح"
        } else {
            // look up the referrer's referral node
            val checkCallback = ReferralActionHandler(fragment, referrerId, code)
            val rootRef = FirebaseDatabase.getInstance().getReference("Production")
            rootRef.child("users").child(referrerId).child("referral")
                .addListenerForSingleValueEvent(SnapshotDispatchListener(checkCallback, 5))
        }
    }

    override fun onFailure(message: String?) {
        com.facebook.appevents.g_2.h(fragment.context)
        // Only the message "300" sets the field error; every other failure goes to the
        // activity-level call instead.
        if (message == "300") {
            fragment.bi!!.inputLayout.error = "هذا الكود غير موجود"
        } else {
            com.facebook.appevents.g_2.u(fragment.activity, "حدث خطأ")
        }
    }

}
