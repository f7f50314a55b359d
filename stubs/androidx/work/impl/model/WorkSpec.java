// Stand-in for WorkManager's androidx.work.impl.model.WorkSpec (not on the class path): a work item's id and the
// constraints it runs under.
package androidx.work.impl.model;

import androidx.work.Constraints;

public final class WorkSpec {
    public String id;
    public Constraints constraints = Constraints.NONE;

    public WorkSpec() {
    }

    public WorkSpec(String id) {
        this.id = id;
    }
}
