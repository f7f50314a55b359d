// Stand-in for the Facebook SDK's com.facebook.appevents.AppEventQueue (not on the class path):
// the waiting events, the flush executor and timer. App events record nothing: a flush sends
// nothing.
package com.facebook.appevents;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public final class AppEventQueue {
    public static volatile AppEventCollection appEventCollection = new AppEventCollection();
    public static final ScheduledExecutorService singleThreadExecutor = Executors.newSingleThreadScheduledExecutor();
    public static ScheduledFuture<?> scheduledFuture;
    public static final Runnable flushRunnable = () -> scheduledFuture = null;

    public static void flushAndWait(FlushReason reason) {
        appEventCollection = new AppEventCollection();
    }
}
