// Stand-in for Google datatransport's Uploader; there is no backend, nothing is uploaded.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.TransportContext;

public class Uploader {
    /** The store the uploader reads pending events from (none here). */
    public com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore eventStore;

    /** Where dropped events are counted (none here). */
    public com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore clientHealthMetricsStore;

    public void logAndUpdateState(TransportContext transportContext, int attemptNumber) {
    }
}
