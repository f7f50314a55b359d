// Stand-in for WorkManager's androidx.work.impl.constraints.trackers.ConstraintTracker (not on
// the class path): the current state it hands to its listeners, the listeners and the lock they share.
// Nothing is tracked on the JVM: starting and stopping do nothing.
package androidx.work.impl.constraints.trackers;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class ConstraintTracker<T> {
    public final Object mLock = new Object();
    public final Set<Object> mListeners = new LinkedHashSet<>();
    public T mCurrentState;

    /** The state before any change is seen. */
    public abstract T getInitialState();

    public void startTracking() {
    }

    public void stopTracking() {
    }

    public void removeListener(Object listener) {
        synchronized (mLock) {
            if (mListeners.remove(listener) && mListeners.isEmpty()) {
                stopTracking();
            }
        }
    }
}
