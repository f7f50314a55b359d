/*
 * Draws a random sample of actors with positive content, counts all such actors, and hands both to
 * a ListResultCallback on the main dispatcher. The sample query binds limit into LIMIT and maps
 * each cursor row to an Actor; a second query on the same table then counts the matching ids. The
 * two queries run one after the other with no shared transaction, so the count is read after the
 * sample. Both results go to an IndexedListDispatcher launched with GlobalScope on
 * Dispatchers.getMain(), which passes the count as the callback's int.
 */
package app.cards.query;

import android.database.Cursor;

import app.config.Actor;
import app.data.ContentDbHelper;
import app.db.ActorDao;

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




public final class RandomActorQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Bound into the LIMIT clause; it caps the sample size, not the count passed to the callback.
     */
    public final int limit;
    public final ListResultCallback callback;

    @Override
    public final Object invoke(Object o, Object obj) {
        return ((RandomActorQuery) create((CoroutineScope) o, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ArrayList arrayList;
        int count;
        kotlin.ResultKt.throwOnFailure(obj);
        ContentDb instance = ContentDb.instance;
        ActorDao pageDao = ContentDbHelper.getDatabase().getPageDao();
        pageDao.getClass();
        // ORDER BY RANDOM() gives a new sample on each run; rows with content of 0 or less are
        // excluded here and from the count below.
        RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM actor where content > 0 ORDER BY RANDOM() LIMIT ? ", 1);
        roomQueryAcquire.bindLong(1, this.limit);
        ((RoomDatabase) pageDao.target).assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query((RoomDatabase) pageDao.target, roomQueryAcquire, false);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "ver");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "normalizedName");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "width");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "height");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "content");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "kind");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "is_valid_for_game");
            ArrayList arrayList2 = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                Actor actor = new Actor();
                actor.setId(cursorQuery.getInt(columnIndexOrThrow));
                actor.setName(cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2));
                actor.setVer(cursorQuery.getInt(columnIndexOrThrow3));
                actor.setNormalizedName(cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4));
                actor.setImageWidth(cursorQuery.getInt(columnIndexOrThrow5));
                actor.setImageHeight(cursorQuery.getInt(columnIndexOrThrow6));
                // Column content goes to setExtra and kind to setExtraId; kind stays null when the
                // column is NULL, unlike the int columns around it.
                actor.setExtra(cursorQuery.getInt(columnIndexOrThrow7));
                actor.setExtraId(cursorQuery.isNull(columnIndexOrThrow8) ? null : Integer.valueOf(cursorQuery.getInt(columnIndexOrThrow8)));
                // is_valid_for_game becomes a boolean: any nonzero value is true, 0 is false.
                actor.setGenre(cursorQuery.getInt(columnIndexOrThrow9) != 0);
                arrayList2.add(actor);
            }
            arrayList = arrayList2;
        } finally {
            cursorQuery.close();
            roomQueryAcquire.release();
        }
        ContentDb instance2 = ContentDb.instance;
        ActorDao pageDao2 = ContentDbHelper.getDatabase().getPageDao();
        pageDao2.getClass();
        // No bind slots: the count query takes no parameters.
        RoomSQLiteQuery roomQueryAcquire2 = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM actor where content > 0", 0);
        ((RoomDatabase) pageDao2.target).assertNotSuspendingTransaction();
        Cursor cursorQuery2 = DBUtil.query((RoomDatabase) pageDao2.target, roomQueryAcquire2, false);
        try {
            // If the cursor has no row, count stays 0; otherwise it is the first column of the
            // single result row.
            count = cursorQuery2.moveToFirst() ? cursorQuery2.getInt(0) : 0;
        } finally {
            cursorQuery2.close();
            roomQueryAcquire2.release();
        }

        // launch the callback in a new coroutine
        IndexedListDispatcher block = new IndexedListDispatcher(count, this.callback, arrayList, null);
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, block);
        return Unit.INSTANCE;
    }

    public RandomActorQuery(int i, ListResultCallback listResultCallback, Continuation continuation) {
        super(2, continuation);
        this.limit = i;
        this.callback = listResultCallback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RandomActorQuery(limit, callback, continuation);
    }
}
