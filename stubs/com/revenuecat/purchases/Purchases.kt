// Stand-in for RevenueCat's purchases-android SDK (6.x), com.revenuecat.purchases.Purchases.
// The SDK is not served by the package registry. Billing answers unpaid: a product look-up lists
// the asked products that the stand-in's listing holds (each id with its price), but a purchase
// fails with StoreProblemError (there is no store on this device), and the customer info a log-in
// returns has no entitlements. Callbacks run on the main thread, as the SDK's do.
package com.revenuecat.purchases

import android.os.Handler
import android.os.Looper
import com.revenuecat.purchases.interfaces.GetStoreProductsCallback
import com.revenuecat.purchases.interfaces.LogInCallback
import com.revenuecat.purchases.models.Price
import com.revenuecat.purchases.models.StoreProduct

class Purchases private constructor(
    private val configuration: PurchasesConfiguration
) {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun setDisplayName(displayName: String?) {
        // no backend to sync subscriber attributes with
    }

    fun setEmail(email: String?) {
        // no backend to sync subscriber attributes with
    }

    fun logIn(newAppUserID: String, callback: LogInCallback) {
        val created = synchronized(knownAppUserIDs) { knownAppUserIDs.add(newAppUserID) }
        val customerInfo = unpaidCustomerInfo()
        mainHandler.post { callback.onReceived(customerInfo, created) }
    }

    fun logOut() {
        // no store session to end
    }

    fun getProducts(productIds: List<String>, callback: GetStoreProductsCallback) {
        val products = productIds.mapNotNull { listing[it] }.map { listed -> object : StoreProduct { override val price = listed } }
        mainHandler.post { callback.onReceived(products) }
    }

    internal fun purchase(
        purchaseParams: PurchaseParams,
        onError: (error: PurchasesError, userCancelled: Boolean) -> Unit
    ) {
        val error = storeUnavailable()
        mainHandler.post { onError(error, false) }
    }

    private fun unpaidCustomerInfo() = CustomerInfo(EntitlementInfos(emptyMap()))

    private fun storeUnavailable() =
        PurchasesError(PurchasesErrorCode.StoreProblemError, "Billing service unavailable on device.")

    companion object {
        private var backingFieldSharedInstance: Purchases? = null

        private val knownAppUserIDs = HashSet<String>()

        /** The products on sale, by id: the app's ad-free product (its string ad_free_product). */
        private val listing = mapOf("Ad-free subscription" to Price("EGP 50.00", 50_000_000L, "EGP"))

        @JvmStatic
        var logLevel: LogLevel = LogLevel.INFO

        @JvmStatic
        val sharedInstance: Purchases
            get() = backingFieldSharedInstance
                ?: throw UninitializedPropertyAccessException(
                    "There is no singleton instance. Make sure you configure Purchases before trying to get the default instance."
                )

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases {
            val purchases = Purchases(configuration)
            backingFieldSharedInstance = purchases
            return purchases
        }
    }
}
