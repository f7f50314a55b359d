// Stand-in for Google Data Transport's
// com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler (not on the
// class path).
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.TransportContext;

public interface WorkScheduler {
    void schedule(TransportContext transportContext, int attemptNumber);
}
