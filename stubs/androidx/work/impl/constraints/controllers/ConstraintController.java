// Stand-in for WorkManager's androidx.work.impl.constraints.controllers.ConstraintController
// (not on the class path): the last value seen and the callback told about it.
package androidx.work.impl.constraints.controllers;

public abstract class ConstraintController<T> {

    public interface OnConstraintUpdatedCallback {
        void onConstraintMet(java.util.List<String> workSpecIds);

        void onConstraintNotMet(java.util.List<String> workSpecIds);
    }

    public T mCurrentValue;
    public OnConstraintUpdatedCallback mCallback;

    /** No work specs are tracked on the JVM, so there is no one to tell. */
    public void updateCallback(OnConstraintUpdatedCallback callback, T currentValue) {
    }
}
