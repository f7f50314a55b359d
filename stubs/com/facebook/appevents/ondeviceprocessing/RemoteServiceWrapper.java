// Stand-in for the Facebook SDK's on-device processing RemoteServiceWrapper; app events are recorded nowhere.
package com.facebook.appevents.ondeviceprocessing;

import com.facebook.appevents.AppEvent;
import java.util.List;

public final class RemoteServiceWrapper {
    public enum EventType { MOBILE_APP_INSTALL, CUSTOM_APP_EVENTS }

    // Records nothing.
    public static void sendEvents(EventType eventType, String applicationId, List<AppEvent> appEvents) {
    }
}
