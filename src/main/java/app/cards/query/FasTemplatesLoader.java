/*
 * Loads up to limit templates with a given fas_id in random order, attaches each template's linked
 * rows, and reports them together with a template count. invokeSuspend runs a blocking Room query
 * on the thread that executes the coroutine and reads the cursor twice: first to gather ids, then
 * to build SimplifiedCombinedTemplate objects. It then launches a TemplateListDeliverer on the
 * main dispatcher and returns without waiting, so the callback comes later, on the main
 * dispatcher.
 */
package app.cards.query;

import android.database.Cursor;

import app.config.SimplifiedCombinedTemplate;
import app.config.Template2;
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









public final class FasTemplatesLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Bound to the first placeholder; only templates whose fas_id equals it are read.
     */
    public final int fasId;
    /**
     * Bound to the LIMIT placeholder; 0 yields an empty list, and in SQLite a negative value
     * removes the cap.
     */
    public final int limit;
    public final ListResultCallback owner;

    public FasTemplatesLoader(int limit, int fasId, ListResultCallback owner, Continuation completion) {
        super(2, completion);
        this.limit = limit;
        this.fasId = fasId;
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        ContentDb contentDb = ContentDb.instance;
        TemplateStore templateDao = ContentDbHelper.getDatabase().getTagDao();
        templateDao.getClass();
        // Two placeholders, so the query is acquired from Room's pool with an argument count of 2;
        // it goes back to the pool only through release in the finally block.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM template where fas_id = ? ORDER BY RANDOM() LIMIT ?", 2);
        query.bindLong(1, (long) this.fasId);
        query.bindLong(2, (long) this.limit);
        ((RoomDatabase) templateDao.getFirst()).assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query((RoomDatabase) templateDao.getFirst(), query, true);

        ArrayList templates;
        try {
            // Each lookup throws IllegalArgumentException if the template table lacks that column,
            // so a schema change fails here before any row is read; the finally block still closes
            // the cursor.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int normalizedNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "normalizedName");
            int verIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ver");
            int panIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pan");
            int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int fasIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fas_id");
            // Maps a template id to the list that will hold its linked rows; an id seen twice
            // keeps its first list, so duplicate rows share one list object.
            LongSparseArray linksById = new LongSparseArray();

            // Collect the template ids first so their linked rows are loaded in one pass.
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                if ((ArrayList) linksById.get(id) == null) {
                    linksById.put(id, new ArrayList());
                }
            }

            // Rewinds to before the first row so the build loop starts at row 0 again; without it
            // the second loop would find the cursor exhausted and build nothing.
            cursor.moveToPosition(-1);
            // Receives every collected id in one call; the lists in linksById are read back per
            // template below, so this call has to sit between the two passes.
            templateDao.loadActorLinks(linksById);
            templates = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                Template2 template = new Template2();
                template.setId(cursor.getInt(idIndex));
                String value;
                if (cursor.isNull(nameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(nameIndex);
                }

                template.setName(value);
                if (cursor.isNull(normalizedNameIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(normalizedNameIndex);
                }

                template.setNormalizedName(value);
                template.setVer(cursor.getInt(verIndex));
                template.setPanels(cursor.getInt(panIndex));
                template.setImageWidth(cursor.getInt(widthIndex));
                template.setImageHeight(cursor.getInt(heightIndex));
                template.setFasId(cursor.getInt(fasIdIndex));
                // Looks the list up by the same id; the empty fallback guarantees a non-null list
                // even when no entry exists for this id.
                ArrayList links = (ArrayList) linksById.get(cursor.getLong(idIndex));
                if (links == null) {
                    links = new ArrayList();
                }

                SimplifiedCombinedTemplate combined = new SimplifiedCombinedTemplate(template, links);
                templates.add(combined);
            }
        } finally {
            // The cursor is closed before the query is released, and both happen even when a
            // column lookup or a row read throws.
            cursor.close();
            query.release();
        }

        contentDb = ContentDb.instance;
        // countTemplates takes no arguments, so the total is not tied to this fas_id or limit;
        // with limit 5 and 3 matching rows, the list holds 3 items while total is whatever
        // countTemplates returns.
        int templateCount = ContentDbHelper.getDatabase().getTagDao().countTemplates();
        // Launch a coroutine that hands the loaded list to the owner.
        TemplateListDeliverer deliverer = new TemplateListDeliverer(templateCount, this.owner, templates, (Continuation) null);
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, deliverer);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Copies limit, fasId and owner into a new loader for the given completion; the value
        // argument is ignored.
        int fasId = this.fasId;
        ListResultCallback owner = this.owner;
        return new FasTemplatesLoader(this.limit, fasId, owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs the whole load, including the blocking database work, inside this call before
        // returning Unit.
        FasTemplatesLoader loader = (FasTemplatesLoader) this.create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }
}
