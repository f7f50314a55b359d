/*
 * Runs as a coroutine block that picks up to limit random rows from the template table with pan
 * equal to 1, attaches to each the related list found for its id, and wraps each pair as a
 * SimplifiedCombinedTemplate. invoke builds a fresh copy via create and runs invokeSuspend at
 * once; the query work is blocking and happens on the calling thread. The cursor is read twice:
 * once to collect ids, then, after loadActorLinks has been given the id map, to build the objects.
 * The list and the countTemplates total go to a StoreTemplatesJob on the main dispatcher.
 */
package app.cards.query;

import android.database.Cursor;

import app.config.Template2;
import app.config.SimplifiedCombinedTemplate;
import app.data.ContentDbHelper;
import app.db.TemplateStore;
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

public final class TemplateLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Bound as the LIMIT parameter; 0 gives an empty list and SQLite reads a negative value as no
     * limit.
     */
    public final int limit;
    public final ListResultCallback repo;

    public TemplateLoader(int limit, ListResultCallback repo, Continuation completion) {
        super(2, completion);
        this.limit = limit;
        this.repo = repo;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        TemplateLoader loader = (TemplateLoader) create(coroutineScope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Keeps limit and repo; the value argument is not used.
        return new TemplateLoader(this.limit, this.repo, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure carried in result before any query runs.
        kotlin.ResultKt.throwOnFailure(result);
        ContentDb current = ContentDb.instance;
        TemplateStore dao = ContentDbHelper.getDatabase().getTagDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM template where pan = 1 ORDER BY RANDOM() LIMIT ? ", 1);
        query.bindLong(1, this.limit);
        ((RoomDatabase) dao.getFirst()).assertNotSuspendingTransaction();
        // The third argument is true here, unlike in the other loaders, and this cursor is walked
        // twice below.
        Cursor cursor = DBUtil.query((RoomDatabase) dao.getFirst(), query, true);
        ArrayList list;
        try {
            // Index lookups throw on a missing column; the finally block still closes the cursor
            // and releases the query.
            int idxId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int idxName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int idxNormalizedName = CursorUtil.getColumnIndexOrThrow(cursor, "normalizedName");
            int idxVer = CursorUtil.getColumnIndexOrThrow(cursor, "ver");
            int idxPan = CursorUtil.getColumnIndexOrThrow(cursor, "pan");
            int idxWidth = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int idxHeight = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int idxFasId = CursorUtil.getColumnIndexOrThrow(cursor, "fas_id");
            // Prepare an empty related list per template id before fetching the relations in one pass.
            LongSparseArray relations = new LongSparseArray();
            while (cursor.moveToNext()) {
                long key = cursor.getLong(idxId);
                if ((ArrayList) relations.get(key) == null) {
                    relations.put(key, new ArrayList<>());
                }
            }
            // Rewinds to before the first row so the second moveToNext loop starts again at the
            // first row.
            cursor.moveToPosition(-1);
            // Receives the id map before any Template2 exists; the second pass reads each id's
            // list back from it.
            dao.loadActorLinks(relations);
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Template2 template = new Template2();
                template.setId(cursor.getInt(idxId));
                template.setName(cursor.isNull(idxName) ? null : cursor.getString(idxName));
                template.setNormalizedName(cursor.isNull(idxNormalizedName) ? null : cursor.getString(idxNormalizedName));
                template.setVer(cursor.getInt(idxVer));
                template.setPanels(cursor.getInt(idxPan));
                template.setImageWidth(cursor.getInt(idxWidth));
                template.setImageHeight(cursor.getInt(idxHeight));
                template.setFasId(cursor.getInt(idxFasId));
                ArrayList related = (ArrayList) relations.get(cursor.getLong(idxId));
                // Falls back to an empty list when the id has no entry, so the related list handed
                // on is never null.
                if (related == null) {
                    related = new ArrayList<>();
                }
                list.add(new SimplifiedCombinedTemplate(template, related));
            }
        } finally {
            cursor.close();
            query.release();
        }
        ContentDb currentForCount = ContentDb.instance;
        // The total comes from countTemplates rather than list.size(), so it can differ from the
        // limited list's length.
        int count = ContentDbHelper.getDatabase().getTagDao().countTemplates();
        // Hand the result to the callback in a new coroutine.
        StoreTemplatesJob job = new StoreTemplatesJob(count, this.repo, list, null);
        // launch does not wait for the job, so onLoaded runs later on the main thread.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, job);
        return Unit.INSTANCE;
    }
}
