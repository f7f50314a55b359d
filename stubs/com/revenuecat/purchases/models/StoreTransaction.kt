// Stand-in for RevenueCat's purchases-android SDK (6.x), com.revenuecat.purchases.models.StoreTransaction.
package com.revenuecat.purchases.models

class StoreTransaction(val orderId: String?)
