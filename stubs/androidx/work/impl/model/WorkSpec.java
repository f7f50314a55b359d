// Stand-in for WorkManager's androidx.work.impl.model.WorkSpec (not on the class path): the spec a
// work request carries; the constraint controllers read its id and constraints.
package androidx.work.impl.model;

import androidx.work.Constraints;

public final class WorkSpec {
    public String id;
    public Constraints constraints = Constraints.NONE;
}
