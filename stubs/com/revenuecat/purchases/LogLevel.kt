// Stand-in for RevenueCat's purchases-android SDK (6.x), com.revenuecat.purchases.LogLevel.
// The stand-in writes no log, so the level changes nothing.
package com.revenuecat.purchases

enum class LogLevel {
    DEBUG,
    INFO,
}
