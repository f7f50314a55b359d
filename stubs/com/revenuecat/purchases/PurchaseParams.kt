// Stand-in for RevenueCat's purchases-android SDK (6.x), com.revenuecat.purchases.PurchaseParams.
package com.revenuecat.purchases

import android.app.Activity
import com.revenuecat.purchases.models.StoreProduct

/**
 * Keeps only the activity and product; the library's builder also accepts a Package.
 */
class PurchaseParams(builder: Builder) {

    val activity: Activity = builder.activity
    val storeProduct: StoreProduct = builder.storeProduct

    open class Builder(val activity: Activity, val storeProduct: StoreProduct) {
        open fun build(): PurchaseParams = PurchaseParams(this)
    }
}
