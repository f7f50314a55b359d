/*
 * Maps changed Room table ids back to the table names one observer watches, and calls that
 * observer with only the matching names. Ids and names are paired by position.
 */
package app.db2;

import java.util.Set;

import androidx.collection.ArraySet;
import collections.CollectionUtils;
import java.util.Collections;

public final class InvalidationObserver {

    public final androidx.room.InvalidationTracker.Observer tracker;
    public final int[] tableIds;
    public final String[] tableNames;
    public final Set<String> tableNameSet;

    public InvalidationObserver(androidx.room.InvalidationTracker.Observer tracker, int[] tableIds, String[] tableNames) {
        this.tracker = tracker;
        this.tableIds = tableIds;
        this.tableNames = tableNames;

        // used directly when only a single table is observed
        tableNameSet = tableNames.length == 0 ? Collections.<String>emptySet() : CollectionUtils.singletonSet(tableNames[0]);
        // tableIds and tableNames are matched by index, so their lengths must agree. This check
        // runs after the single-name set is built.
        if (tableIds.length != tableNames.length) {
            throw new IllegalStateException("Check failed.".toString());
        }

    }

    public void notifyChangedTables(Set<Integer> changedTableIds) {
        Set<String> notifyTableNames = Collections.<String>emptySet();
        // With no tables nothing is reported. One table reuses the set built in the constructor,
        // and more tables build a new set by walking ids and names together. Example: ids {3, 7},
        // names {"a", "b"} and changed {7} give {"b"}.
        switch (tableIds.length) {
            case 0:
                break;
            case 1:
                if(changedTableIds.contains(tableIds[0])) notifyTableNames = tableNameSet;
                break;
            default:
                final Set<String> invalidSet = new ArraySet<>();
                int index = 0;
                for (int roomTableId: tableIds) {
                    if(changedTableIds.contains(roomTableId)) invalidSet.add(tableNames[index]);
                    index++;
                }
                CollectionUtils.seal(invalidSet);
                notifyTableNames = invalidSet;
                break;
        }

        // The observer is not called when none of its tables changed.
        if(!notifyTableNames.isEmpty()) {
            tracker.onInvalidated(notifyTableNames);
        }
    }
}
