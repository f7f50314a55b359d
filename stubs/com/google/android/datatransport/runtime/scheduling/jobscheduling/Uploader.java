// Stand-in for Google Data Transport's
// com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader (not on the class
// path): only the event store it uploads from.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

public class Uploader {
    public SQLiteEventStore eventStore;
}
