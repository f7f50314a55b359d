// Stand-in for WorkManager's androidx.work.impl.utils.WorkForegroundRunnable (not on the class
// path): only its future and the worker it asks for foreground info.
package androidx.work.impl.utils;

import androidx.work.ListenableWorker;
import androidx.work.impl.utils.futures.SettableFuture;

public class WorkForegroundRunnable {
    public final SettableFuture<Void> mFuture = SettableFuture.create();
    public ListenableWorker mWorker;
}
