// Stand-in for the Facebook SDK's com.facebook.appevents.AppEventCollection (not on the class
// path): waiting events by key, and their count.
package com.facebook.appevents;

import java.util.HashMap;

public class AppEventCollection {
    private final HashMap<AccessTokenAppIdPair, SessionEventsState> stateMap = new HashMap<>();

    public synchronized SessionEventsState getSessionEventsState(AccessTokenAppIdPair accessTokenAppIdPair) {
        SessionEventsState state = stateMap.get(accessTokenAppIdPair);
        if (state == null) {
            state = new SessionEventsState();
            stateMap.put(accessTokenAppIdPair, state);
        }
        return state;
    }

    public synchronized int getEventCount() {
        int count = 0;
        for (SessionEventsState state : stateMap.values()) {
            count += state.getAccumulatedEventCount();
        }
        return count;
    }
}
