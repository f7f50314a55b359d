// Stand-in for WorkManager's androidx.work.impl.model.Preference (a key and a long value kept in WorkManager's
// database); the app's copies only pass it to an insertion adapter.
package androidx.work.impl.model;

public class Preference {
}
