// Stand-in for the Facebook SDK's com.facebook.appevents.AppEventStore (not on the class path).
// App events record nothing, so persisting them does nothing.
package com.facebook.appevents;

public final class AppEventStore {
    public static synchronized void persistEvents(AccessTokenAppIdPair accessTokenAppIdPair, SessionEventsState appEvents) {
    }
}
