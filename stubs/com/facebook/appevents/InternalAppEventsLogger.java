// Stand-in for the Facebook SDK's InternalAppEventsLogger; records nothing.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

public class InternalAppEventsLogger {
    public InternalAppEventsLogger() {
    }

    public InternalAppEventsLogger(Context context, String applicationId) {
    }

    public void logEventImplicitly(String eventName, Bundle parameters) {
    }
}
