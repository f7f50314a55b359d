/*
 * One callback class serves three roles chosen by prop, and it casts both arguments and context to
 * what that role expects. prop 0 reads them as a PurchasesError and a user-cancelled flag, and
 * prop 1 as a StoreTransaction and a CustomerInfo. Any other value reads them as a String, an Int
 * id and a MutableList<String> context for an ActionRunnable. prop 0 and prop 1 need context to be
 * a ToastNotifier, and a context or argument of another type throws ClassCastException.
 */
package app.handlers

import android.os.Bundle
import app.dispatch.ActionRunnable
import app.payment.ToastNotifier
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.models.StoreTransaction
import app.account.UserAccount
import referral.ReferralActionHandler
import app.account.ModeValueListener
import search.SearchLauncher

/*Prop 0 for purchase errors listener, 1 for purchase listener, anything else queues an ActionRunnable*/
class PurchaseResultListener(
    private val context: Any,
    private val prop: Int
): ((Any?, Any?) -> Unit) {

    override fun invoke(p1: Any?, p2: Any?) {
            when(prop){

                0->{ // purchase error
                    val error = p1 as PurchasesError
                    val userCancelled = p2 as Boolean
                    // A cancelled purchase shows no error. If the owner can still navigate and has
                    // an activity, g_2.h is called and SearchLauncher starts with an empty Bundle
                    // and 14.
                    if (userCancelled) {
                    val subFragment= context as ToastNotifier
                    val fragment=subFragment.owner

                        if (fragment.isSafeToNavigate()){
                            fragment.apply {
                                if (activity!=null){
                                    com.facebook.appevents.g_2.h(activity)
                                    val bundle = Bundle()
                                    SearchLauncher.start(bundle,this.context,14)
                                }
                            }
                        }
                    } else {
                        // Already-purchased errors get a fixed message, and every other error
                        // shows the library's message. In both cases an Exception carrying both
                        // messages is then passed to k_2.t.
                        if (error.code == PurchasesErrorCode.ProductAlreadyPurchasedError) {
                            (context as ToastNotifier).showToast("هذه الباقه تم شرائها بالفعل")
                        } else {
                            (context as ToastNotifier).showToast(error.message)
                        }
                        val ex= Exception("Revenue cat issue ${error.message} - ${error.underlyingErrorMessage}")
                        app.internal.k_2.t(ex)
                    }
                }
             1->  {  //when PurchasedSuccessfully  prop 1
                 val transaction = p1 as StoreTransaction?
                 val customerInfo = p2 as CustomerInfo
                 // Success counts only when the "Pro" entitlement exists and is active. A missing
                 // entitlement compares null with true, which gives false and shows the failed
                 // toast.
                 var isSubscribed = customerInfo.entitlements["Pro"]?.isActive == true

                 if (isSubscribed) {

                     // A null transaction gives an empty order id, which is still used for the
                     // handler and the child key.
                     var transactionId=transaction?.orderId ?: ""

                     val referralTask= ReferralActionHandler((context as ToastNotifier).owner, transactionId)

                     // With no logged-in user, nothing more happens after the handler is built.
                     if (UserAccount.isLoggedInWithUser()) {
                         val db = UserAccount.getSubIdsRef()

                         // Dots and hyphens are removed because Realtime Database keys may not
                         // contain dots. For example, GPA.1234-5678 becomes GPA12345678. The
                         // single read goes to a ModeValueListener along with the handler, the
                         // unaltered id and 0.
                         db.child(transactionId.replace("-", "").replace(".", "")).addListenerForSingleValueEvent(
                             ModeValueListener(referralTask,transactionId,0)
                         )
                     }


                 }
                 else {
                     (context as ToastNotifier).showToast("failed")
                 }

             }

             else-> {
                 val image = p1 as String?
                 val id = p2 as Int?
                 val task = context as MutableList<String>

                 val runnable = ActionRunnable(28, id, task)
                 try {
                     // The runnable runs on the Facebook SDK executor rather than on the calling
                     // thread.
                     com.facebook.FacebookSdk.getExecutor().execute(runnable)
                 } catch (e: Exception) {
                 }
             }
            }
    }
}
