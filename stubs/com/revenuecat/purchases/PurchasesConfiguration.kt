// Stand-in for RevenueCat's purchases-android SDK (6.x), com.revenuecat.purchases.PurchasesConfiguration.
package com.revenuecat.purchases

import android.content.Context

/**
 * Holds only context and apiKey, unlike the SDK's, which also carries appUserID and store.
 */
open class PurchasesConfiguration(builder: Builder) {

    val context: Context = builder.context
    val apiKey: String = builder.apiKey

    open class Builder(val context: Context, val apiKey: String) {
        open fun build(): PurchasesConfiguration = PurchasesConfiguration(this)
    }
}
