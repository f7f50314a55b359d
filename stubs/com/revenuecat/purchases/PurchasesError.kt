// Stand-in for RevenueCat's purchases-android SDK (6.x), com.revenuecat.purchases.PurchasesError.
package com.revenuecat.purchases

/**
 * Not Parcelable here, unlike the SDK's.
 */
class PurchasesError(
    val code: PurchasesErrorCode,
    val underlyingErrorMessage: String? = null
) {
    val message: String = code.description

    override fun toString(): String =
        "PurchasesError(code=$code, underlyingErrorMessage=$underlyingErrorMessage, message='$message')"
}
