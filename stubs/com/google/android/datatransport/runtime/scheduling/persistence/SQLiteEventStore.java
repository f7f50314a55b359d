// Stand-in for Google Data Transport's
// com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore (not on the
// class path): the clock, config, database and transaction helpers the app's merged callbacks use.
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.time.Clock;

public class SQLiteEventStore {

    public interface Function<T, U> {
        U apply(T input);
    }

    public interface Producer<T> {
        T produce();
    }

    public final Clock wallClock;
    public final EventStoreConfig config;
    private final SchemaManager schemaManager;

    public SQLiteEventStore(Clock wallClock, EventStoreConfig config, SchemaManager schemaManager) {
        this.wallClock = wallClock;
        this.config = config;
        this.schemaManager = schemaManager;
    }

    public SQLiteDatabase getDb() {
        return schemaManager.getWritableDatabase();
    }

    /** Runs the function in one transaction, committed only when it returns. */
    public <T> T inTransaction(Function<SQLiteDatabase, T> function) {
        SQLiteDatabase db = getDb();
        db.beginTransaction();
        try {
            T result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** The ids as an SQL list: "(1, 2, 3)". */
    public static String toIdList(Iterable<?> ids) {
        StringBuilder list = new StringBuilder("(");
        java.util.Iterator<?> iterator = ids.iterator();
        while (iterator.hasNext()) {
            list.append(iterator.next());
            if (iterator.hasNext()) {
                list.append(',');
            }
        }
        return list.append(')').toString();
    }

    /** Applies the function to the cursor and always closes it. */
    public static <T> T tryWithCursor(Cursor cursor, Function<Cursor, T> function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
