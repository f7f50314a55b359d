package app.cards.query;

import android.database.Cursor;

import app.config.SimplifiedCombinedTemplate;
import app.config.Template2;
import app.data.ContentDbHelper;
import app.db.TemplateStore;

import bo.a_2;
import bo.g1_2;
import bo.m1_2;
import bo.v_2;

import com.zenvato.alaWad3k.kot.repo.content_db.ContentDb;

import hn.m_2;

import glide.request.g0_2;

import java.util.ArrayList;

import ln.f_2;
import ln.k_2;
import ln.l_2;

import app.codec.holder.h_2;

import nn.i_2;

import app.dispatch3.j_2;

import app.db2.a0_2;
import app.db2.e0_2;

import s.d_2;

import sn.p_2;

import fo.n_2;

/**
 * Like RandomTemplateLoader, but keeps only templates whose fas_id equals fasId.
 */
public final class FasTemplatesLoader extends i_2 implements p_2 {
    public final int fasId;
    public final int limit;
    public final ListResultCallback owner;

    public FasTemplatesLoader(int limit, int fasId, ListResultCallback owner, f_2 completion) {
        super(completion);
        this.limit = limit;
        this.fasId = fasId;
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        o3.l_2.o(result);
        ContentDb contentDb = ContentDb.instance;
        TemplateStore templateDao = ContentDbHelper.getDatabase().getTagDao();
        templateDao.getClass();
        e0_2 query = e0_2.f(2, "SELECT * FROM template where fas_id = ? ORDER BY RANDOM() LIMIT ?");
        // Bind order follows the text: index 1 is fas_id and index 2 is LIMIT. With fasId 7 and
        // limit 5 the result is at most five templates with fas_id 7, in random order.
        query.bindLong(1, (long) this.fasId);
        query.bindLong(2, (long) this.limit);
        ((a0_2) templateDao.first).b();
        Cursor cursor = h_2.s((a0_2) templateDao.first, query, true);

        ArrayList templates;
        try {
            int idIndex = g0_2.w(cursor, "id");
            int nameIndex = g0_2.w(cursor, "name");
            int normalizedNameIndex = g0_2.w(cursor, "normalizedName");
            int verIndex = g0_2.w(cursor, "ver");
            int panIndex = g0_2.w(cursor, "pan");
            int widthIndex = g0_2.w(cursor, "width");
            int heightIndex = g0_2.w(cursor, "height");
            int fasIdIndex = g0_2.w(cursor, "fas_id");
            d_2 linksById = new d_2();

            // Collect the template ids first so their linked rows are loaded in one pass.
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                // An id seen twice keeps its first list, so rows sharing an id share one list.
                if ((ArrayList) linksById.f((Object) null, id) == null) {
                    linksById.i(new ArrayList(), id);
                }
            }

            // Rewinds so the second loop reads the same rows again from the first.
            cursor.moveToPosition(-1);
            // Runs after every id is keyed and before any row is built, so the lists read below
            // are the ones passed here.
            templateDao.loadActorLinks(linksById);
            templates = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                Template2 template = new Template2();
                template.id = cursor.getInt(idIndex);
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
                template.ver = cursor.getInt(verIndex);
                template.panels = cursor.getInt(panIndex);
                template.imageWidth = cursor.getInt(widthIndex);
                template.imageHeight = cursor.getInt(heightIndex);
                template.fasId = cursor.getInt(fasIdIndex);
                ArrayList links = (ArrayList) linksById.f((Object) null, cursor.getLong(idIndex));
                // A template with no entry gets an empty list rather than null.
                if (links == null) {
                    links = new ArrayList();
                }

                SimplifiedCombinedTemplate combined = new SimplifiedCombinedTemplate(template, links);
                templates.add(combined);
            }
        } finally {
            cursor.close();
            query.g();
        }

        contentDb = ContentDb.instance;
        // countTemplates() takes no fas id, so the total handed to the owner is not narrowed to
        // this fasId.
        int templateCount = ContentDbHelper.getDatabase().getTagDao().countTemplates();
        // Launch a coroutine that hands the loaded list to the owner.
        go.d_2 defaultDispatcher = bo.e0_2.a;
        k_2 dispatcher = n_2.a;
        TemplateListDeliverer deliverer = new TemplateListDeliverer(templateCount, this.owner, templates, (f_2) null);
        int defaultMask = 2;
        l_2 emptyContext = l_2.a;
        if ((defaultMask & 1) != 0) {
            dispatcher = emptyContext;
        }

        int start;
        if ((defaultMask & 2) != 0) {
            start = 1;
        } else {
            start = 0;
        }

        k_2 context = j_2.f(emptyContext, dispatcher, true);
        go.d_2 fallbackDispatcher = bo.e0_2.a;
        if (context != fallbackDispatcher && context.k(t9.a_2.y) == null) {
            context = context.j(fallbackDispatcher);
        }

        a_2 coroutine;
        if (start == 2) {
            coroutine = new g1_2(context, deliverer);
        } else {
            coroutine = new m1_2(context, true);
        }

        coroutine.S(start, coroutine, deliverer);
        return m_2.a;
    }

    @Override
    public final f_2 create(Object value, f_2 completion) {
        int fasId = this.fasId;
        ListResultCallback owner = this.owner;
        // Same limit, fasId and owner, rebound to the new completion.
        return new FasTemplatesLoader(this.limit, fasId, owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        FasTemplatesLoader loader = (FasTemplatesLoader) this.create((v_2) scope, (f_2) completion);
        m_2 unit = m_2.a;
        loader.invokeSuspend(unit);
        return unit;
    }
}
