// Stand-in for androidx concurrent-futures' CallbackToFutureAdapter; only the Completer members the merged TaskRunner uses.
package androidx.concurrent.futures;

public final class CallbackToFutureAdapter {
    public static final class Completer<T> {
        public AbstractResolvableFuture<T> future;
        public Throwable exception;

        public boolean setException(Throwable t) {
            exception = t;
            return future != null && AbstractResolvableFuture.ATOMIC_HELPER.casValue(future, null, t);
        }
    }
}
