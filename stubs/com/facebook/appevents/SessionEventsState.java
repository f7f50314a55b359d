// Stand-in for the Facebook SDK's com.facebook.appevents.SessionEventsState (not on the class
// path): the events waiting for one key.
package com.facebook.appevents;

import java.util.ArrayList;
import java.util.List;

public class SessionEventsState {
    private final List<AppEvent> accumulatedEvents = new ArrayList<>();

    public synchronized void addEvent(AppEvent event) {
        accumulatedEvents.add(event);
    }

    public synchronized int getAccumulatedEventCount() {
        return accumulatedEvents.size();
    }
}
