// Stand-in for the Facebook SDK's InternalAppEventsLogger; records nothing.
package com.facebook.appevents;

import android.os.Bundle;

public class InternalAppEventsLogger {
    public void logEventImplicitly(String eventName, Bundle parameters) {
    }
}
