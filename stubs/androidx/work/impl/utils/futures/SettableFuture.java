// Stand-in for WorkManager's androidx.work.impl.utils.futures.SettableFuture (not on the class
// path): a future completed by set, setFuture (follows another future) or cancel.
package androidx.work.impl.utils.futures;

public final class SettableFuture<V> {
    private V value;
    private boolean done;
    private boolean cancelled;
    private Throwable failure;

    public static <V> SettableFuture<V> create() {
        return new SettableFuture<>();
    }

    public synchronized boolean set(V value) {
        if (done) {
            return false;
        }
        this.value = value;
        done = true;
        return true;
    }

    /** Follows the other future: done now if it is done, else left pending. */
    public synchronized boolean setFuture(SettableFuture<? extends V> future) {
        if (done) {
            return false;
        }
        if (future.isCancelled()) {
            return cancel(false);
        }
        if (future.isDone()) {
            return set(future.value);
        }
        return true;
    }

    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        if (done) {
            return false;
        }
        done = true;
        cancelled = true;
        return true;
    }

    public synchronized boolean setException(Throwable throwable) {
        if (done) {
            return false;
        }
        failure = throwable;
        done = true;
        return true;
    }

    public synchronized boolean isCancelled() {
        return cancelled;
    }

    public synchronized boolean isDone() {
        return done;
    }
}
