// Stand-in for the Facebook SDK's com.facebook.appevents.iap.InAppPurchaseManager (not on the class path):
// the switch only; purchases are never tracked.
package com.facebook.appevents.iap;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InAppPurchaseManager {
    public static final AtomicBoolean enabled = new AtomicBoolean(false);

    public static void enableAutoLogging() {
        enabled.set(true);
    }
}
