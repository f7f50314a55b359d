package app.cards.query;

import android.database.Cursor;

import app.config.Template;
import app.config.TemplateWithRelations;
import app.data.ContentDbHelper;
import app.db.TemplateStore;
import bo.g1_2;
import bo.m1_2;
import com.zenvato.alaWad3k.kot.repo.content_db.ContentDb;

import java.util.ArrayList;

/**
 * Loads up to limit random templates with pan = 1, each paired with its related list, plus a
 * template count, and hands both to repo via StoreTemplatesJob.
 */
public final class TemplateLoader extends nn.i_2 implements sn.p_2 {
    public final int limit;
    public final ListResultCallback repo;

    public TemplateLoader(int limit, ListResultCallback repo, ln.f_2 completion) {
        super(completion);
        this.limit = limit;
        this.repo = repo;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        TemplateLoader loader = (TemplateLoader) create(coroutineScope, (ln.f_2) completion);
        hn.m_2 unit = hn.m_2.a;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final ln.f_2 create(Object value, ln.f_2 completion) {
        return new TemplateLoader(this.limit, this.repo, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        o3.l_2.o(result);
        ContentDb current = ContentDb.instance;
        TemplateStore dao = ContentDbHelper.getDatabase().getTagDao();
        q1.e0_2 query = q1.e0_2.f(1, "SELECT * FROM template where pan = 1 ORDER BY RANDOM() LIMIT ? ");
        // Zero gives an empty list; in SQLite a negative LIMIT means no upper bound.
        query.bindLong(1, this.limit);
        ((q1.a0_2) dao.first).b();
        Cursor cursor = m3.h_2.s((q1.a0_2) dao.first, query, true);
        ArrayList list;
        try {
            int idxId = j3.g0_2.w(cursor, "id");
            int idxName = j3.g0_2.w(cursor, "name");
            int idxNormalizedName = j3.g0_2.w(cursor, "normalizedName");
            int idxVer = j3.g0_2.w(cursor, "ver");
            int idxPan = j3.g0_2.w(cursor, "pan");
            int idxWidth = j3.g0_2.w(cursor, "width");
            int idxHeight = j3.g0_2.w(cursor, "height");
            int idxFasId = j3.g0_2.w(cursor, "fas_id");
            // Prepare an empty related list per template id before fetching the relations in one pass.
            s.d_2 relations = new s.d_2();
            while (cursor.moveToNext()) {
                // Ids are used as long keys; a repeated id keeps the first list, so each template
                // id gets one shared list.
                long key = cursor.getLong(idxId);
                if ((ArrayList) relations.f(null, key) == null) {
                    relations.i(new ArrayList<>(), key);
                }
            }
            // Rewinds to before the first row; without it the mapping loop below would find the
            // cursor exhausted and build an empty list.
            cursor.moveToPosition(-1);
            // Relations must be filled by key before mapping, because each template looks its list
            // up by id.
            dao.fetchRelations(relations);
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Template template = new Template();
                template.id = cursor.getInt(idxId);
                template.setName(cursor.isNull(idxName) ? null : cursor.getString(idxName));
                template.setNormalizedName(cursor.isNull(idxNormalizedName) ? null : cursor.getString(idxNormalizedName));
                template.ver = cursor.getInt(idxVer);
                template.panels = cursor.getInt(idxPan);
                template.imageWidth = cursor.getInt(idxWidth);
                template.imageHeight = cursor.getInt(idxHeight);
                template.fasId = cursor.getInt(idxFasId);
                ArrayList related = (ArrayList) relations.f(null, cursor.getLong(idxId));
                // A missing entry becomes an empty list, so TemplateWithRelations never receives
                // null.
                if (related == null) {
                    related = new ArrayList<>();
                }
                list.add(new TemplateWithRelations(template, related));
            }
        } finally {
            // Runs even if mapping throws, so the cursor and the query are always released.
            cursor.close();
            query.g();
        }
        ContentDb currentForCount = ContentDb.instance;
        // This count, not the size of list, is what StoreTemplatesJob passes as the first onLoaded
        // argument.
        int count = ContentDbHelper.getDatabase().getTagDao().countTemplates();
        // Hand the result to the callback in a new coroutine.
        go.d_2 defaultDispatcher = bo.e0_2.a;
        ln.k_2 context = fo.n_2.a;
        StoreTemplatesJob job = new StoreTemplatesJob(count, this.repo, list, null);
        ln.l_2 emptyContext = ln.l_2.a;
        if ((2 & 1) != 0) {
            context = emptyContext;
        }
        int start;
        if ((2 & 2) != 0) {
            start = 1;
        } else {
            start = 0;
        }
        ln.k_2 newContext = p9.j_2.f(emptyContext, context, true);
        go.d_2 dispatcher = bo.e0_2.a;
        if (newContext != dispatcher && newContext.k(t9.a_2.y) == null) {
            newContext = newContext.j(dispatcher);
        }
        bo.a_2 coroutine;
        if ((start == 2 ? 1 : 0) != 0) {
            coroutine = new g1_2(newContext, job);
        } else {
            coroutine = new m1_2(newContext, true);
        }
        coroutine.S(start, coroutine, job);
        return hn.m_2.a;
    }
}
