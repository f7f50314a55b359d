/*
 * Runs as a coroutine body that picks a random set of subsidiary rows in Room and passes them to
 * StoreDefaultJob on the main thread. create copies limit and repo into a fresh instance for each
 * run. invoke runs invokeSuspend on that instance at once and returns Unit, because the body never
 * suspends. The query runs blocking on whichever dispatcher launched the coroutine, and only the
 * hand-off is switched to Main.
 */
package app.cards.query;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.data.ContentDbHelper;

import com.zenvato.alaWad3k.kot.repo.content_db.model.RoomSubsidiary;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import java.util.ArrayList;

/**
 * Loads up to limit random subsidiary images (the comic backgrounds) from the content database and
 * hands them to repo on the main thread through StoreDefaultJob.
 */
public final class LoadRandomSubsidiariesContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int limit;
    public final ListResultCallback repo;

    public LoadRandomSubsidiariesContinuation(int limit, ListResultCallback repo, Continuation completion) {
        super(2, completion);
        this.limit = limit;
        this.repo = repo;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        LoadRandomSubsidiariesContinuation loader = (LoadRandomSubsidiariesContinuation) create(coroutineScope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LoadRandomSubsidiariesContinuation(this.limit, this.repo, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the resume value carries a failure, it is rethrown here before any database work
        // starts.
        kotlin.ResultKt.throwOnFailure(result);
        RoomDatabase db = ContentDbHelper.getDatabase();
        // The limit is bound as argument 1. A limit of 0 yields an empty list, and in SQLite a
        // negative limit means no upper bound.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM subsidiary ORDER BY RANDOM() LIMIT ?", 1);
        query.bindLong(1, this.limit);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false);
        ArrayList<RoomSubsidiary> list;
        try {
            // A missing column throws here, before any row is read, and the finally block still
            // closes the cursor.
            int idxId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int idxName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int idxNormalizedName = CursorUtil.getColumnIndexOrThrow(cursor, "normalizedName");
            int idxVer = CursorUtil.getColumnIndexOrThrow(cursor, "ver");
            int idxWidth = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int idxHeight = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int idxFasId = CursorUtil.getColumnIndexOrThrow(cursor, "fas_id");
            // The list is sized from the row count, which is at most limit.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                RoomSubsidiary item = new RoomSubsidiary();
                item.setId(cursor.getInt(idxId));
                item.setName(cursor.getString(idxName));
                item.setNormalizedName(cursor.getString(idxNormalizedName));
                item.setVer(cursor.getInt(idxVer));
                // Width and height are read as long, unlike the int id, version and fas_id.
                item.setImageWidth(cursor.getLong(idxWidth));
                item.setImageHeight(cursor.getLong(idxHeight));
                item.setFasId(cursor.getInt(idxFasId));
                list.add(item);
            }
        } finally {
            // Closing the cursor and then releasing the query returns the statement to Room's
            // pool, even when mapping a row throws.
            cursor.close();
            query.release();
        }
        // The job gets the finished list and a null continuation, and launching it on Main moves
        // the callback onto the main thread.
        StoreDefaultJob job = new StoreDefaultJob(this.repo, list, null);
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, job);
        return Unit.INSTANCE;
    }
}
