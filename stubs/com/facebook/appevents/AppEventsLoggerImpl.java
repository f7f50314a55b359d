// Stand-in for the Facebook SDK's com.facebook.appevents.AppEventsLoggerImpl (not on the class
// path): the flush behaviour and the SDK-event call. Records nothing.
package com.facebook.appevents;

import android.os.Bundle;

public class AppEventsLoggerImpl {

    public static AppEventsLogger.FlushBehavior getFlushBehavior() {
        return AppEventsLogger.FlushBehavior.AUTO;
    }

    public void logSdkEvent(String eventName, Double valueToSum, Bundle parameters) {
    }
}
