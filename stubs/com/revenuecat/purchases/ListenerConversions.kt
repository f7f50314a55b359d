// Stand-in for RevenueCat's purchases-android SDK (6.x) Kotlin helpers (ListenerConversions.kt):
// purchaseWith takes lambdas instead of a callback object. With no store the purchase fails.
package com.revenuecat.purchases

import com.revenuecat.purchases.models.StoreTransaction

fun Purchases.purchaseWith(
    purchaseParams: PurchaseParams,
    onError: (error: PurchasesError, userCancelled: Boolean) -> Unit,
    onSuccess: (purchase: StoreTransaction?, customerInfo: CustomerInfo) -> Unit
) {
    purchase(purchaseParams, onError)
}
