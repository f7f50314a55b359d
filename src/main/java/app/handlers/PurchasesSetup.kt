/*
 * Sets RevenueCat logging to debug, then configures the shared Purchases instance with k_2.m() and
 * the key string shown. Configure must run before Purchases.sharedInstance is used.
 */
package app.handlers

import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration

object PurchasesSetup {
    fun configure(){
        Purchases.logLevel = LogLevel.DEBUG
        Purchases.configure(PurchasesConfiguration.Builder(app.internal.k_2.m(), "goog_REVENUECAT_API_KEY").build())
    }
}
