/*
 * Reports the outcome of a finished Task back to whatever object started it, with the integer kind
 * choosing how owner is cast and handled. Kinds 0 to 6 update a screen. They show messages, close
 * or slide out views, and for referrals store the new code in the database and the local user
 * store. Kinds 7 and 8 complete an Intent or a bind request's completion source, and any other
 * kind cancels a ScheduledFuture. The owner must match the kind, or the cast throws.
 */
package app.callbacks

import android.content.Intent
import android.widget.Toast
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.repo.app_wide_db.UserDb
import com.facebook.appevents.g_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import app.firebase.FirebaseHolder as Environment
import database.DatabaseHelper
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.messaging.WakeLockHolder
import com.google.firebase.messaging.WithinAppServiceConnection
import navigation.FragmentTransactions
import referral.SendReferralFragment
import app.payment.DevicesResetFragment
import app.payment.SubscriptionDetailsFragment
import app.payment.VodafonePaymentFragment
import app.account.UserAccount
import utils.Utils
import java.util.concurrent.ScheduledFuture

/**
 * The type parameter is unused beyond the Task signature, so one class serves Void writes, dynamic
 * links and other results.
 */
class ResultCompleteListener<T> : OnCompleteListener<T> {

    val kind : Int
    val owner : Any?

    constructor(owner: Any?, kind: Int) {
        this.kind = kind
        this.owner = owner
    }

    override fun onComplete(task: Task<T>) {
        // kind selects which screen or request this listener reports to
        when (kind) {
            0 -> {
                owner as LogoRequestFragment

                // If the activity is gone, the elvis returns early. Otherwise the branch only acts
                // while the activity is neither destroyed nor finishing, so no UI is touched on a
                // dead screen.
                if(!(owner.activity?.isDestroyed() ?: return)&& !(owner.activity?.isFinishing() ?: return)) {

                    g_2.i(owner.requireActivity())
                    if (task.isSuccessful) {
                        Toast.makeText(owner.requireContext(), "وصلنا طلبك ! هنحاول ننزل اللوجو في اقزب وقت ممكن", Toast.LENGTH_LONG).show()
                        owner.popBackStackSafely()
                        val transaction = FragmentTransactions.beginTransaction(owner.activity)
                        transaction.add(R.id.overall_frag, EndFragment(), null)
                        // commitAllowingStateLoss lets the end screen be added even after the
                        // activity's state was saved, where commit would throw.
                        transaction.commitAllowingStateLoss()
                    } else {
                        g_2.i(owner.requireActivity())
                        Toast.makeText(owner.requireContext(), "فشل إرسال الطلب", Toast.LENGTH_LONG).show()
                    }
                }
            }

            1 -> {
                owner as RequestTemplateFragment
                // The button is re-enabled before the activity check, so it is restored even when
                // the branch returns early.
                owner.bi.submitButton.isClickable= true
                if(!(owner.activity?.isDestroyed() ?: return)&& !(owner.activity?.isFinishing() ?: return)) {
                    g_2.i(owner.requireActivity())
                    if (task.isSuccessful) {
                        Toast.makeText(owner.requireContext(), "وصلنا طلبك سيتم المراجعه والاضافه", Toast.LENGTH_LONG).show()
                        owner.popBackStackSafely()
                    } else {
                        owner.onSubmitFailed()
                    }
                }
            }

            2-> {
                owner as SendReferralFragment

                g_2.h(owner.activity)

                if (task.isSuccessful) {

                    // The link's last path segment becomes the referral code. A link ending in
                    // /AbC12 gives the code AbC12.
                    if ((task.result as ShortDynamicLink).shortLink!!.lastPathSegment != null) {
                        val ds=(task.result as ShortDynamicLink).shortLink!!
                        val entry=ds.lastPathSegment!!
                        // The code is written three ways: under the user's referral node, as a
                        // lowercase index under referrals mapping it to the user id, and into the
                        // locally stored user.
                        val refEntry = UserAccount.getUserRef(null).child("referral").child("referral_code")
                        refEntry.setValue(entry)
                        if (Environment.reference == null) {
                            Environment.reference = DatabaseHelper.getReference("Production")
                        }
                        // The key is lowercased so that, for example, AbC12 and abc12 resolve to
                        // the same user, while the user's own record keeps the original case.
                        Environment.reference!!.child("referrals").child(entry.lowercase()).setValue(UserAccount.getCurrentUser().id)

                        UserDb.userStore.replaceUser(UserAccount.getCurrentUser().apply {
                            referralCode=entry
                        })

                        owner.showReferralCode(entry)
                    } else {

                        Utils.showMessage(owner.requireContext(), "حدث خطأ في إنشاء الكود")
                    }
                } else {
                    Utils.showMessage(owner.requireContext(), "حدث خطأ في إنشاء الكود")
                }
            }

            3 -> {
                owner as DevicesResetFragment

                g_2.h(owner.activity)

                if (task.isSuccessful) {
                    // The card is closed only on success. Failure leaves it open and shows the
                    // failure string.
                    owner.slideOutAndDismiss()
                    g_2.s(R.string.device_reset_success,owner.activity)
                } else {
                    task.exception!!
                    g_2.s(R.string.device_reset_failed,owner.activity)
                }
            }

            4 -> {
                owner as SubscriptionDetailsFragment

                g_2.h(owner.activity)

                if (task.isSuccessful) {
                    owner.slideOutCard()
                    g_2.s(R.string.device_reset_success,owner.activity)
                } else {
                    task.exception!!
                    // This is the same success and failure strings as kind 3.
                    g_2.s(R.string.device_reset_failed,owner.activity)
                }
            }

            5 ->{


                owner as VodafonePaymentFragment
                g_2.h(owner.requireActivity())
                if(task.isSuccessful) {
                    // Any exception from showing the toast or dismissing is caught and ignored, so
                    // a late callback on a closing fragment does not crash.
                    try {
                        Toast.makeText(owner.requireContext(), "سوف يتم متابعه طلبك والرد خلال ٤٨ ساعه", Toast.LENGTH_LONG).show()
                        owner.dismissWithAnimation()
                    } catch (e: Exception) {

                    }
                } else {
                    Toast.makeText(owner.requireContext(), "فشل أرسال الطلب", Toast.LENGTH_LONG).show()
                }
            }

            6-> {

                owner as ProfileTarget
                // owner wraps the page fragment and a name. The name builds the per-target key
                // proposals_bool_ plus name.
                val f= owner.page
                if (task.isSuccessful) {
                    f.binding?.itemList?.smoothScrollToPosition(f.adapter.itemCount - 1)
                    g_2.i(f.requireActivity())
                    // The title input is cleared only after a successful send, so a failed send
                    // keeps the typed text.
                    f.binding?.titleText?.text = ""
                    g_2.k(f.requireActivity(), "proposals_bool_" + owner.name, true)
                } else {
                    // A null exception or message falls back to a fixed text shown to the user.
                    val error: String = task.exception?.message?:"اتاكد من الانترنت"
                    g_2.i(f.requireActivity())
                    Utils.showMessage(f.requireActivity(), error)
                }

            }

            7-> {
                WakeLockHolder.completeWakefulIntent(owner as Intent)
            }

            8-> {
                (owner as WithinAppServiceConnection.BindRequest).taskCompletionSource.trySetResult(null)
            }

            else-> {
                (owner as ScheduledFuture<*>).cancel(false)
            }
        }
    }
}
