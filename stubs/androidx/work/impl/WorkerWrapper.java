// Stand-in for WorkManager's androidx.work.impl.WorkerWrapper (not on the class path): only the
// outer future whose cancellation is passed on to the worker's own future.
package androidx.work.impl;

import androidx.work.impl.utils.futures.SettableFuture;

public class WorkerWrapper {
    public SettableFuture<Boolean> mFuture = SettableFuture.create();
}
