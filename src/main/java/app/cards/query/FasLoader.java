package app.cards.query;

import android.database.Cursor;

import app.config.Fas;
import app.data.ContentDbHelper;
import app.db.ViewHelper;
import bo.g1_2;
import bo.m1_2;
import com.zenvato.alaWad3k.kot.repo.content_db.ContentDb;

import java.util.ArrayList;

/**
 * Loads up to limit random fas rows with type 0 and positive content, plus the count of all such
 * rows, and hands both to repo via StoreFasJob.
 */
public final class FasLoader extends nn.i_2 implements sn.p_2 {
    public final int limit;
    public final ListResultCallback repo;

    public FasLoader(int limit, ListResultCallback repo, ln.f_2 completion) {
        super(completion);
        this.limit = limit;
        this.repo = repo;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        FasLoader loader = (FasLoader) create(coroutineScope, (ln.f_2) completion);
        hn.m_2 unit = hn.m_2.a;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        o3.l_2.o(result);
        ContentDb current = ContentDb.instance;
        ViewHelper dao = ContentDbHelper.getDatabase().getBookmarkDao();
        q1.e0_2 query = q1.e0_2.f(1, "Select * From  fas where type = 0 AND content > 0 ORDER BY RANDOM() LIMIT ?");
        // Zero gives an empty list; in SQLite a negative LIMIT means no upper bound.
        query.bindLong(1, this.limit);
        ((q1.a0_2) dao.target).b();
        Cursor cursor = m3.h_2.s((q1.a0_2) dao.target, query, false);
        ArrayList list;
        try {
            int idxId = j3.g0_2.w(cursor, "id");
            int idxName = j3.g0_2.w(cursor, "name");
            int idxNormalizedName = j3.g0_2.w(cursor, "normalizedName");
            int idxType = j3.g0_2.w(cursor, "type");
            int idxVer = j3.g0_2.w(cursor, "ver");
            int idxKind = j3.g0_2.w(cursor, "kind");
            int idxWidth = j3.g0_2.w(cursor, "width");
            int idxHeight = j3.g0_2.w(cursor, "height");
            int idxKeywords = j3.g0_2.w(cursor, "keywords");
            int idxContent = j3.g0_2.w(cursor, "content");
            int idxIsValidForGame = j3.g0_2.w(cursor, "is_valid_for_game");
            int idxGameName = j3.g0_2.w(cursor, "game_name");
            // Sized from the row count so the list never has to grow while filling.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Fas fas = new Fas();
                fas.id = cursor.getInt(idxId);
                fas.setName(cursor.isNull(idxName) ? null : cursor.getString(idxName));
                fas.setNormalizedName(cursor.isNull(idxNormalizedName) ? null : cursor.getString(idxNormalizedName));
                fas.type = cursor.getInt(idxType);
                fas.ver = cursor.getInt(idxVer);
                fas.kind = cursor.getInt(idxKind);
                fas.imageWidth = cursor.getInt(idxWidth);
                fas.imageHeight = cursor.getInt(idxHeight);
                // The keywords column is stored through setSourceName; a NULL column is passed on
                // as null.
                fas.setSourceName(cursor.isNull(idxKeywords) ? null : cursor.getString(idxKeywords));
                // The query keeps only rows with content > 0, so from is always positive here.
                fas.from = cursor.getInt(idxContent);
                cursor.getInt(idxIsValidForGame);
                Fas.checkValue(cursor.isNull(idxGameName) ? null : cursor.getString(idxGameName));
                list.add(fas);
            }
        } finally {
            // Runs even if mapping throws, so the cursor and the query are always released.
            cursor.close();
            query.g();
        }
        ContentDb currentForCount = ContentDb.instance;
        ViewHelper countDao = ContentDbHelper.getDatabase().getBookmarkDao();
        // Uses the same WHERE clause as the list query, so the count covers exactly the rows the
        // random pick draws from; it takes no arguments.
        q1.e0_2 countQuery = q1.e0_2.f(0, "Select COUNT(id) FROM fas where type = 0 AND content > 0");
        ((q1.a0_2) countDao.target).b();
        Cursor countCursor = m3.h_2.s((q1.a0_2) countDao.target, countQuery, false);
        int count;
        try {
            // A result with no row gives 0 rather than failing.
            count = countCursor.moveToFirst() ? countCursor.getInt(0) : 0;
        } finally {
            countCursor.close();
            countQuery.g();
        }
        for (Fas fas : (ArrayList<Fas>) list) {
            jp.d_2.a.c(android.support.v4.media.a_2.a("Asdadasds  ", fas.from));
        }
        // Hand the result to the callback in a new coroutine.
        go.d_2 defaultDispatcher = bo.e0_2.a;
        ln.k_2 context = fo.n_2.a;
        // The count, not the size of list, becomes the first onLoaded argument.
        StoreFasJob job = new StoreFasJob(count, this.repo, list, null);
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

    @Override
    public final ln.f_2 create(Object value, ln.f_2 completion) {
        return new FasLoader(this.limit, this.repo, completion);
    }
}
