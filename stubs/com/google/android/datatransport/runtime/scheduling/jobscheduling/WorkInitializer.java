// Stand-in for Google Data Transport's
// com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer (not on the
// class path): the event store and the scheduler it reschedules stored contexts with.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

public class WorkInitializer {
    public SQLiteEventStore store;
    public WorkScheduler scheduler;
}
