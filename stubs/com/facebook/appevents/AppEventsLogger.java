// Stand-in for com.facebook.appevents.AppEventsLogger (Facebook SDK): app event logging. Records nothing and sends
// nothing.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public static void activateApp(Application application) {
    }

    public void logEvent(String eventName) {
    }

    public void logEvent(String eventName, Bundle parameters) {
    }

    public enum FlushBehavior {
        AUTO, EXPLICIT_ONLY
    }

    /** No events are recorded, so no device id is kept. */
    public static String getAnonymousAppDeviceGUID(Context context) {
        return null;
    }
}
