// Stand-in for RevenueCat's purchases-android SDK (6.x), com.revenuecat.purchases.EntitlementInfos:
// a customer's entitlements by identifier.
package com.revenuecat.purchases

class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    operator fun get(s: String): EntitlementInfo? = all[s]
}
