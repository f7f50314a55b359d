// Stand-in for RevenueCat's GoogleDeviceIdentifiersFetcher; no advertising id here, so no identifiers are found.
package com.revenuecat.purchases.google.attribution;

import android.app.Application;
import java.util.Collections;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class GoogleDeviceIdentifiersFetcher {
    public void getDeviceIdentifiers(Application applicationContext, Function1<Map<String, String>, Unit> completion) {
        completion.invoke(Collections.<String, String>emptyMap());
    }
}
