package app.data2

import app.account.DispatchCompleteListener
import app.account.UserAccount
import app.servertime.ServerTime
import java.util.Date

internal class PromoPurchaseListener(val promoState: TeamSetupFragment?) : ti.o_2 {
    override fun a(error: ti.d_2?, snapshot: ti.c_2?) {
        promoState?.apply {
            val store = screen
            if (error == null) {
                val value = snapshot?.f(Long::class.java)!!

                val expiryWithDuration = Date(ServerTime.serverTimeMillis + promo.duration)
                val expiry = ServerTime.serverTimeMillis + promo.duration
                val saveCallback = PromoSaveCallback(host, expiryWithDuration, store)
                val orderId = code


                if (UserAccount.isLoggedInWithUser()) {
                    UserAccount.getUserRef(null).r("sub").r("orderId").v(orderId)
                    UserAccount.getUserRef(null).r("sub").r("store").v("promo")
                    UserAccount.getUserRef(null).r("sub").r("expiry").v(expiry)
                    UserAccount.getUserRef(null).r("sub").r("purchased_ad_Free")
                        .v(true).addOnCompleteListener(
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
    override fun b(data: ti.j_2): f.g0_2 {
        if (data.a() == null) {
            data.b(1)
        } else {
            data.b((data.a() as Long).toInt() + 1)
        }
        return o3.d_2.r(data)
    }

}
