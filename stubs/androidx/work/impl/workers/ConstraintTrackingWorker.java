// Stand-in for WorkManager's androidx.work.impl.workers.ConstraintTrackingWorker (not on the
// class path): only the lock, the constraints-unmet flag and the result future.
package androidx.work.impl.workers;

import androidx.work.ListenableWorker;
import androidx.work.impl.utils.futures.SettableFuture;

public class ConstraintTrackingWorker extends ListenableWorker {
    public final Object mLock = new Object();
    public volatile boolean mAreConstraintsUnmet;
    public SettableFuture<ListenableWorker.Result> mFuture = SettableFuture.create();
}
