// Stand-in for RevenueCat's purchases-android SDK (6.x), com.revenuecat.purchases.EntitlementInfo.
package com.revenuecat.purchases

class EntitlementInfo(
    val identifier: String,
    val isActive: Boolean
)
