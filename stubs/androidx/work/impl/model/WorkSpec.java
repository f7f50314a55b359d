// Stand-in for WorkManager's androidx.work.impl.model.WorkSpec (not on the class path): the spec a
// work request carries; no member is called.
package androidx.work.impl.model;

public final class WorkSpec {
}
