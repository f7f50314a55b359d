// Stand-in for WorkManager's androidx.work.impl.WorkDatabase (WorkManager is not on the class path): the Room
// database WorkManager keeps its work in; the app's copies only hold it.
package androidx.work.impl;

import androidx.room.RoomDatabase;

public abstract class WorkDatabase extends RoomDatabase {
}
