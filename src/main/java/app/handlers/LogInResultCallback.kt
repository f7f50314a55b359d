/*
 * Receives the result of a RevenueCat log-in. A failure is only logged. A success copies appUser's
 * name and email onto the shared Purchases instance as its display name and email, then logs the
 * customer info.
 */
package app.handlers

import com.zenvato.alaWad3k.kot.model.db.AppUser
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.LogInCallback
import logging.Logger

class LogInResultCallback(
    private val appUser:AppUser
): LogInCallback {

    override fun onError(error: PurchasesError) {
        Logger.instance.log("ReveneuCatX ${error.message}")
    }

    override fun onReceived(customerInfo: CustomerInfo, created: Boolean) {
        Purchases.sharedInstance.run {
            setDisplayName(appUser.name)
            setEmail(appUser.email)
        }
        Logger.instance.log("ReveneuCatX  logged in $customerInfo")
    }
}
