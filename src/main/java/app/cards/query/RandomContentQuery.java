/*
 * Draws a random sample of type-2 fas rows with positive content and passes it, with the result of
 * countActiveFas, to a ListResultCallback on the main dispatcher. The sample is read through a
 * Room cursor on the bookmark DAO's database and each row is mapped into a Fas. A separate DAO
 * call afterwards supplies the int. Both go to an IndexedListNotifier launched with GlobalScope on
 * Dispatchers.getMain(), so the callback's int is that count rather than the sample size.
 */
package app.cards.query;

import android.database.Cursor;

import app.config.Fas;
import app.data.ContentDbHelper;
import app.db.ViewHelper;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import com.zenvato.alaWad3k.kot.repo.content_db.ContentDb;


import java.util.ArrayList;




public final class RandomContentQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Bound into LIMIT; it caps how many fas rows are sampled.
     */
    public final int limit;
    public final ListResultCallback callback;

    @Override
    public final Object invoke(Object o, Object obj) {
        return ((RandomContentQuery) create((CoroutineScope) o, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ArrayList arrayList;
        int lastId;
        String string;
        kotlin.ResultKt.throwOnFailure(obj);
        ContentDb instance = ContentDb.instance;
        ViewHelper bookmarkDao = ContentDbHelper.getDatabase().getBookmarkDao();
        bookmarkDao.getClass();
        // Type is fixed at 2 in the SQL and only rows with content above 0 qualify; each run draws
        // a new random order, so repeated calls can return different rows.
        RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire("Select * From  fas where type = 2 AND content > 0 ORDER BY RANDOM() LIMIT ?", 1);
        roomQueryAcquire.bindLong(1, this.limit);
        ((RoomDatabase) bookmarkDao.grower).assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query((RoomDatabase) bookmarkDao.grower, roomQueryAcquire, false);
        try {
            // Each lookup throws if its column is missing, so a renamed column fails before any
            // row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "normalizedName");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "type");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "ver");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "kind");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "width");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "height");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "keywords");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "content");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "is_valid_for_game");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "game_name");
            // Capacity comes from the cursor's row count, at most limit.
            ArrayList arrayList2 = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                Fas fas = new Fas();
                fas.setId(cursorQuery.getInt(columnIndexOrThrow));
                fas.setName(cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2));
                fas.setNormalizedName(cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3));
                fas.setType(cursorQuery.getInt(columnIndexOrThrow4));
                fas.setVer(cursorQuery.getInt(columnIndexOrThrow5));
                fas.setKind(cursorQuery.getInt(columnIndexOrThrow6));
                fas.setImageWidth(cursorQuery.getInt(columnIndexOrThrow7));
                fas.setImageHeight(cursorQuery.getInt(columnIndexOrThrow8));
                // The keywords column is stored as the source name. The content column is stored
                // below in fas.getFrom().
                fas.setSourceName(cursorQuery.isNull(columnIndexOrThrow9) ? null : cursorQuery.getString(columnIndexOrThrow9));
                fas.setFrom(cursorQuery.getInt(columnIndexOrThrow10));
                cursorQuery.getInt(columnIndexOrThrow11);
                // game_name goes to Fas.checkValue as null when the column is NULL, otherwise as
                // its text.
                if (cursorQuery.isNull(columnIndexOrThrow12)) {
                    string = null;
                } else {
                    string = cursorQuery.getString(columnIndexOrThrow12);
                }
                Fas.checkValue(string);
                arrayList2.add(fas);
            }
            arrayList = arrayList2;
        } finally {
            // Cleanup runs even when mapping throws; that exception then skips the count and the
            // callback.
            cursorQuery.close();
            roomQueryAcquire.release();
        }
        ContentDb instance2 = ContentDb.instance;
        // The int for the callback comes from countActiveFas on the same DAO, read in a separate
        // call after the sample, not from the sample size.
        lastId = ContentDbHelper.getDatabase().getBookmarkDao().countActiveFas();

        // launch the callback in a new coroutine
        IndexedListNotifier block = new IndexedListNotifier(lastId, this.callback, arrayList, null);
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, block);
        return Unit.INSTANCE;
    }

    public RandomContentQuery(int i, ListResultCallback listResultCallback, Continuation continuation) {
        super(2, continuation);
        this.limit = i;
        this.callback = listResultCallback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RandomContentQuery(limit, callback, continuation);
    }
}
