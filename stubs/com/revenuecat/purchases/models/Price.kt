// Stand-in for RevenueCat's purchases-android SDK (6.x), com.revenuecat.purchases.models.Price.
package com.revenuecat.purchases.models

class Price(
    val formatted: String,
    val amountMicros: Long,
    val currencyCode: String
)
