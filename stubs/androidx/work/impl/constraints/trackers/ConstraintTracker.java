// Stand-in for WorkManager's androidx.work.impl.constraints.trackers.ConstraintTracker (not on
// the class path): only the current state it hands to its listeners.
package androidx.work.impl.constraints.trackers;

public abstract class ConstraintTracker<T> {
    public T mCurrentState;
}
