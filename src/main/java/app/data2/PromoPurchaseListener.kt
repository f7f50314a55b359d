/*
 * Handles a Firebase transaction that counts promo redemptions and then grants the promo
 * subscription. doTransaction bumps the counter. Once it commits without error, onComplete
 * computes an expiry from server time plus the promo duration and writes order id, store, expiry
 * and the ad-free flag under the user's sub node. Only the ad-free write reports back, through
 * DispatchCompleteListener to PromoSaveCallback with code 0. A database error shows an error
 * message on the screen instead.
 */
package app.data2

import app.account.DispatchCompleteListener
import app.account.UserAccount
import app.servertime.ServerTime
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction
import java.util.Date

internal class PromoPurchaseListener(val promoState: PromoState?) : Transaction.Handler {
    override fun onComplete(error: DatabaseError?, committed: Boolean, snapshot: DataSnapshot?) {
        promoState?.apply {
            val store = screen
            if (error == null) {
                // This throws if the snapshot is null or holds no number.
                val value = snapshot?.getValue(Long::class.java)!!

                // For example, server time 1,000,000 ms plus a duration of 86,400,000 ms gives
                // 87,400,000 ms, as a Date for the callback and as a Long for storage.
                val expiryWithDuration = Date(ServerTime.serverTimeMillis + promo.duration)
                val expiry = ServerTime.serverTimeMillis + promo.duration
                val saveCallback = PromoSaveCallback(host, expiryWithDuration, store)
                val orderId = code


                // With no logged-in user nothing is written, and saveCallback is never reached.
                if (UserAccount.isLoggedInWithUser()) {
                    UserAccount.getUserRef(null).child("sub").child("orderId").setValue(orderId)
                    UserAccount.getUserRef(null).child("sub").child("store").setValue("promo")
                    UserAccount.getUserRef(null).child("sub").child("expiry").setValue(expiry)
                    // The three earlier writes are not awaited; the completion of this last write
                    // alone triggers the callback.
                    UserAccount.getUserRef(null).child("sub").child("purchased_ad_Free")
                        .setValue(true).addOnCompleteListener(
                            DispatchCompleteListener(
                                saveCallback,
                                0
                            )
                        )
                }

            } else {
                store.showError("حدث خطأ ما ... حاول مره أخري")
            }
        }

    }

    // Increments the stored counter, starting it at 1 when empty
    override fun doTransaction(data: MutableData): Transaction.Result {
        if (data.value == null) {
            data.value = 1
        } else {
            // The stored number is read as a Long, so a value 4 becomes 5. Any non-Long value
            // fails the cast.
            data.value = (data.value as Long).toInt() + 1
        }
        return Transaction.success(data)
    }

}
