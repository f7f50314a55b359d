/*
 * Runs as a coroutine block that picks up to limit random rows from the fas table with type 0 and
 * positive content, maps each row onto a Fas, then counts every row that matches the same filter.
 * invoke builds a fresh copy through create and runs invokeSuspend on it at once; that method does
 * both blocking queries on the calling thread and never suspends. The list and the total count
 * then go to a StoreFasJob launched on the main dispatcher in GlobalScope, so the callback runs
 * later and is not tied to the caller's scope.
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

public final class FasLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Bound as the LIMIT parameter; 0 yields an empty list, and SQLite treats a negative value as
     * no limit.
     */
    public final int limit;
    public final ListResultCallback repo;

    public FasLoader(int limit, ListResultCallback repo, Continuation completion) {
        super(2, completion);
        this.limit = limit;
        this.repo = repo;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        // create copies limit and repo into a new instance bound to completion, and invokeSuspend
        // runs on that copy rather than on this one.
        FasLoader loader = (FasLoader) create(coroutineScope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the incoming result holds a failure; otherwise the Unit passed by invoke is
        // ignored.
        kotlin.ResultKt.throwOnFailure(result);
        ContentDb current = ContentDb.instance;
        ViewHelper dao = ContentDbHelper.getDatabase().getBookmarkDao();
        // acquire takes a query object with one argument slot from Room's shared pool; release in
        // the finally block hands it back.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * From  fas where type = 0 AND content > 0 ORDER BY RANDOM() LIMIT ?", 1);
        query.bindLong(1, this.limit);
        ((RoomDatabase) dao.grower).assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query((RoomDatabase) dao.grower, query, false);
        ArrayList list;
        try {
            // Each index lookup throws if the column is missing, and the finally block still
            // closes the cursor and releases the query.
            int idxId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int idxName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int idxNormalizedName = CursorUtil.getColumnIndexOrThrow(cursor, "normalizedName");
            int idxType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int idxVer = CursorUtil.getColumnIndexOrThrow(cursor, "ver");
            int idxKind = CursorUtil.getColumnIndexOrThrow(cursor, "kind");
            int idxWidth = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int idxHeight = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int idxKeywords = CursorUtil.getColumnIndexOrThrow(cursor, "keywords");
            int idxContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            int idxIsValidForGame = CursorUtil.getColumnIndexOrThrow(cursor, "is_valid_for_game");
            int idxGameName = CursorUtil.getColumnIndexOrThrow(cursor, "game_name");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Fas fas = new Fas();
                fas.setId(cursor.getInt(idxId));
                fas.setName(cursor.isNull(idxName) ? null : cursor.getString(idxName));
                fas.setNormalizedName(cursor.isNull(idxNormalizedName) ? null : cursor.getString(idxNormalizedName));
                fas.setType(cursor.getInt(idxType));
                fas.setVer(cursor.getInt(idxVer));
                fas.setKind(cursor.getInt(idxKind));
                fas.setImageWidth(cursor.getInt(idxWidth));
                fas.setImageHeight(cursor.getInt(idxHeight));
                // The keywords column fills sourceName and content fills from, so setter names do
                // not match column names here.
                fas.setSourceName(cursor.isNull(idxKeywords) ? null : cursor.getString(idxKeywords));
                fas.setFrom(cursor.getInt(idxContent));
                cursor.getInt(idxIsValidForGame);
                Fas.checkValue(cursor.isNull(idxGameName) ? null : cursor.getString(idxGameName));
                list.add(fas);
            }
        } finally {
            cursor.close();
            query.release();
        }
        ContentDb currentForCount = ContentDb.instance;
        ViewHelper countDao = ContentDbHelper.getDatabase().getBookmarkDao();
        // A second query supplies the total: it counts all rows under the same filter without
        // LIMIT, so with 500 matches and limit 10 the list holds 10 entries while count is 500.
        RoomSQLiteQuery countQuery = RoomSQLiteQuery.acquire("Select COUNT(id) FROM fas where type = 0 AND content > 0", 0);
        ((RoomDatabase) countDao.grower).assertNotSuspendingTransaction();
        Cursor countCursor = DBUtil.query((RoomDatabase) countDao.grower, countQuery, false);
        int count;
        try {
            // A COUNT with no GROUP BY yields one row; the 0 fallback only covers a cursor with
            // none.
            count = countCursor.moveToFirst() ? countCursor.getInt(0) : 0;
        } finally {
            countCursor.close();
            countQuery.release();
        }
        for (Fas fas : (ArrayList<Fas>) list) {
            timber.log.Timber.d("Asdadasds  " + fas.getFrom());
        }
        // Hand the result to the callback in a new coroutine.
        // The count, not the size of list, becomes the first onLoaded argument.
        StoreFasJob job = new StoreFasJob(count, this.repo, list, null);
        // launch does not wait for the job, so onLoaded runs later on the main thread.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, job);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Keeps limit and repo; the value argument is not used.
        return new FasLoader(this.limit, this.repo, completion);
    }
}
