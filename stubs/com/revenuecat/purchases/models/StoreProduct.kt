// Stand-in for RevenueCat's purchases-android SDK (6.x), com.revenuecat.purchases.models.StoreProduct.
package com.revenuecat.purchases.models

interface StoreProduct {
    val price: Price
}
