// Stand-in for RevenueCat's purchases-android SDK (6.x), com.revenuecat.purchases.CustomerInfo.
package com.revenuecat.purchases

class CustomerInfo(
    val entitlements: EntitlementInfos
)
