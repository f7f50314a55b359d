// Stand-in for androidx concurrent-futures' AbstractResolvableFuture; only the members the merged TaskRunner uses.
package androidx.concurrent.futures;

import java.util.concurrent.atomic.AtomicReference;

public abstract class AbstractResolvableFuture<V> {
    public static final Object NULL = new Object();
    public static final AtomicHelper ATOMIC_HELPER = new AtomicHelper();

    final AtomicReference<Object> value = new AtomicReference<>();

    public static final class AtomicHelper {
        public boolean casValue(AbstractResolvableFuture<?> future, Object expect, Object update) {
            return future.value.compareAndSet(expect, update);
        }
    }

    // No listeners in the stand-in: completing only stores the value.
    public static void complete(AbstractResolvableFuture<?> future) {
    }
}
