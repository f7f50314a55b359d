// Stand-in for the Facebook SDK's in-app purchase billing wrapper; only the members the app's merged TaskRunner calls. Billing answers unpaid: no details are found.
package com.facebook.appevents.iap;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InAppPurchaseBillingClientWrapper {
    public final Set<String> historyPurchaseSet = new HashSet<>();

    private static final java.util.concurrent.atomic.AtomicBoolean isServiceConnected = new java.util.concurrent.atomic.AtomicBoolean(false);

    public static java.util.concurrent.atomic.AtomicBoolean isServiceConnected() {
        return isServiceConnected;
    }

    // No purchases: nothing is queried, the callback runs at once.
    public void querySkuDetailsAsync(List<String> skuIDs, Runnable querySkuRunnable) {
        querySkuRunnable.run();
    }
}
