// Stands in for androidx.activity.result.ActivityResultCallback (activity 1.2+, not on the class path).
package androidx.activity.result;

public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
