// Stand-in for WorkManager's androidx.work.ListenableWorker (not on the class path): only the
// members the app's merged runnables call. No work is scheduled on the JVM.
package androidx.work;

import androidx.work.impl.utils.futures.SettableFuture;

public abstract class ListenableWorker {

    /** Foreground info is never supplied here: the returned future stays pending. */
    public SettableFuture<ForegroundInfo> getForegroundInfoAsync() {
        return SettableFuture.create();
    }

    public abstract static class Result {

        public static Result retry() {
            return new Retry();
        }

        public static final class Retry extends Result {
        }
    }
}
