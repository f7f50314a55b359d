// Stand-in for Firebase Performance's PerfSession: a session id, with gauges and events never collected.
package com.google.firebase.perf.session;

import java.util.UUID;

public class PerfSession {
    private final String sessionId = UUID.randomUUID().toString().replace("-", "");

    public String sessionId() {
        return sessionId;
    }

    public boolean isGaugeAndEventCollectionEnabled() {
        return false;
    }
}
