// Stand-in for WorkManager's androidx.work.impl.constraints.trackers.BatteryNotLowTracker (not on the class path):
// with no battery to watch on the JVM, the battery counts as not low.
package androidx.work.impl.constraints.trackers;

public class BatteryNotLowTracker extends ConstraintTracker<Boolean> {
    @Override
    public Boolean getInitialState() {
        return true;
    }
}
