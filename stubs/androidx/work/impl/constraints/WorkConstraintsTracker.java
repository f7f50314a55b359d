// Stand-in for WorkManager's androidx.work.impl.constraints.WorkConstraintsTracker (not on the class path): tells its
// callback which work items have their constraints met, under its lock.
package androidx.work.impl.constraints;

import java.util.List;

public class WorkConstraintsTracker {
    public final Object mLock = new Object();
    public WorkConstraintsCallback mCallback;

    public WorkConstraintsTracker(WorkConstraintsCallback callback) {
        this.mCallback = callback;
    }

    public void onConstraintMet(List<String> workSpecIds) {
        synchronized (mLock) {
            if (mCallback != null) {
                mCallback.onAllConstraintsMet(workSpecIds);
            }
        }
    }
}
