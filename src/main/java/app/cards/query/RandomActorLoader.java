/*
 * Runs as a coroutine block that picks up to limit random actor rows whose is_valid_for_game
 * compares equal to true, optionally restricted to a set of kind values, and maps each row onto an
 * Actor. invoke builds a fresh copy through create and runs invokeSuspend at once, which does the
 * blocking query on the calling thread without suspending. An empty kinds list selects a fixed
 * query; a non-empty one selects a query built with one placeholder per kind. Both branches read
 * the same columns the same way, and the list goes to a SingleListNotifier launched on the main
 * dispatcher in GlobalScope.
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
import java.util.List;

public final class RandomActorLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Kind values for the IN filter; each element is cast to Integer when bound, and an empty list
     * drops the filter.
     */
    public final List kinds;
    /**
     * Bound to the final LIMIT placeholder in either branch; 0 gives an empty list and SQLite
     * reads a negative value as no limit.
     */
    public final int limit;
    public final ListResultCallback repo;

    public RandomActorLoader(int limit, ListResultCallback repo, List kinds, Continuation completion) {
        super(2, completion);
        this.kinds = kinds;
        this.limit = limit;
        this.repo = repo;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        // create copies limit, repo and kinds into a new instance bound to completion, and
        // invokeSuspend runs on that copy rather than on this one.
        RandomActorLoader loader = (RandomActorLoader) create(coroutineScope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure carried in result before any query runs.
        kotlin.ResultKt.throwOnFailure(result);
        List kinds = this.kinds;
        // With no kinds the fixed query without an IN clause is used, so every actor passing the
        // validity test is a candidate.
        boolean empty = kinds.isEmpty();
        int limit = this.limit;
        ArrayList list;
        if (empty) {
            ContentDb current = ContentDb.instance;
            ActorDao dao = ContentDbHelper.getDatabase().getPageDao();
            // One argument slot, taken from Room's shared query pool and returned by release in
            // the finally block.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM actor WHERE is_valid_for_game == true ORDER BY RANDOM() LIMIT ?", 1);
            query.bindLong(1, limit);
            ((RoomDatabase) dao.target).assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query((RoomDatabase) dao.target, query, false);
            try {
                // Index lookups throw on a missing column; the finally block still closes the
                // cursor and releases the query.
                int idxId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int idxName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int idxVer = CursorUtil.getColumnIndexOrThrow(cursor, "ver");
                int idxNormalizedName = CursorUtil.getColumnIndexOrThrow(cursor, "normalizedName");
                int idxWidth = CursorUtil.getColumnIndexOrThrow(cursor, "width");
                int idxHeight = CursorUtil.getColumnIndexOrThrow(cursor, "height");
                int idxContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
                int idxKind = CursorUtil.getColumnIndexOrThrow(cursor, "kind");
                int idxIsValidForGame = CursorUtil.getColumnIndexOrThrow(cursor, "is_valid_for_game");
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    Actor cur = new Actor();
                    cur.setId(cursor.getInt(idxId));
                    cur.setName(cursor.isNull(idxName) ? null : cursor.getString(idxName));
                    cur.setVer(cursor.getInt(idxVer));
                    cur.setNormalizedName(cursor.isNull(idxNormalizedName) ? null : cursor.getString(idxNormalizedName));
                    cur.setImageWidth(cursor.getInt(idxWidth));
                    cur.setImageHeight(cursor.getInt(idxHeight));
                    // Columns map to differently named setters: content goes to extra, a nullable
                    // kind to extraId, and is_valid_for_game to genre as true for any non-zero
                    // value.
                    cur.setExtra(cursor.getInt(idxContent));
                    cur.setExtraId(cursor.isNull(idxKind) ? null : Integer.valueOf(cursor.getInt(idxKind)));
                    cur.setGenre(cursor.getInt(idxIsValidForGame) != 0);
                    list.add(cur);
                }
            } finally {
                cursor.close();
                query.release();
            }
        } else {
            ContentDb current = ContentDb.instance;
            ActorDao dao = ContentDbHelper.getDatabase().getPageDao();
            // The SQL text is built per call because the number of placeholders depends on
            // kinds.size().
            StringBuilder builder = StringUtil.newStringBuilder().append("SELECT * FROM actor WHERE is_valid_for_game == true AND kind IN (");
            int size = kinds.size();
            // Appends size question marks separated by commas; for kinds [2, 5] the SQL ends in
            // kind IN (?,?) ORDER BY RANDOM() LIMIT ?.
            StringUtil.appendPlaceholders(builder, size);
            String sql = builder.append(") ORDER BY RANDOM() LIMIT ?").toString();
            // The limit is bound after all kind placeholders.
            int limitIndex = size + 1;
            // The argument count is size + 1: with [2, 5] there are three slots, bound as 1 to 2,
            // 2 to 5 and 3 to limit.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, limitIndex);
            // SQLite parameter indexes start at 1, so the first kind goes to slot 1.
            int argIndex = 1;
            for (Integer kind : (List<Integer>) kinds) {
                // A null element binds SQL NULL, and under SQL rules a NULL entry in an IN list
                // matches no row.
                if (kind == null) {
                    query.bindNull(argIndex);
                } else {
                    query.bindLong(argIndex, kind.intValue());
                }
                argIndex++;
            }
            query.bindLong(limitIndex, limit);
            ((RoomDatabase) dao.target).assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query((RoomDatabase) dao.target, query, false);
            try {
                int idxId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int idxName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int idxVer = CursorUtil.getColumnIndexOrThrow(cursor, "ver");
                int idxNormalizedName = CursorUtil.getColumnIndexOrThrow(cursor, "normalizedName");
                int idxWidth = CursorUtil.getColumnIndexOrThrow(cursor, "width");
                int idxHeight = CursorUtil.getColumnIndexOrThrow(cursor, "height");
                int idxContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
                int idxKind = CursorUtil.getColumnIndexOrThrow(cursor, "kind");
                int idxIsValidForGame = CursorUtil.getColumnIndexOrThrow(cursor, "is_valid_for_game");
                // The mapping below matches the empty-kinds branch line for line; a change to one
                // branch has to be made in both.
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    Actor cur = new Actor();
                    cur.setId(cursor.getInt(idxId));
                    cur.setName(cursor.isNull(idxName) ? null : cursor.getString(idxName));
                    cur.setVer(cursor.getInt(idxVer));
                    cur.setNormalizedName(cursor.isNull(idxNormalizedName) ? null : cursor.getString(idxNormalizedName));
                    cur.setImageWidth(cursor.getInt(idxWidth));
                    cur.setImageHeight(cursor.getInt(idxHeight));
                    cur.setExtra(cursor.getInt(idxContent));
                    cur.setExtraId(cursor.isNull(idxKind) ? null : Integer.valueOf(cursor.getInt(idxKind)));
                    cur.setGenre(cursor.getInt(idxIsValidForGame) != 0);
                    list.add(cur);
                }
            } finally {
                cursor.close();
                query.release();
            }
        }
        // Hand the result to the callback in a new coroutine.
        // The notifier gets the repo and the list built above; it is the block that the new
        // coroutine runs.
        SingleListNotifier notifier = new SingleListNotifier(this.repo, list, null);
        // launch does not wait for the notifier, so the callback runs later on the main thread.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, notifier);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Carries limit, repo and kinds over; the value argument is not used.
        return new RandomActorLoader(this.limit, this.repo, this.kinds, completion);
    }
}
