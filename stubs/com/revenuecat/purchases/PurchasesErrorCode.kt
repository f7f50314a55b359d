// Stand-in for RevenueCat's purchases-android SDK (6.x), com.revenuecat.purchases.PurchasesErrorCode.
package com.revenuecat.purchases

enum class PurchasesErrorCode(val code: Int, val description: String) {
    StoreProblemError(2, "There was a problem with the store."),
    ProductAlreadyPurchasedError(6, "This product is already active for the user."),
}
