package app.cards.query;

import android.database.Cursor;

import app.config.Fas;
import app.data.ContentDbHelper;
import app.db.ViewHelper;

import bo.a_2;
import bo.g1_2;
import bo.m1_2;
import bo.v_2;

import com.zenvato.alaWad3k.kot.repo.content_db.ContentDb;

import fo.n_2;

import go.d_2;

import hn.m_2;

import glide.request.g0_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ln.f_2;
import ln.k_2;
import ln.l_2;

import app.codec.holder.h_2;

import nn.i_2;

import app.dispatch3.j_2;

import app.db2.a0_2;
import app.db2.e0_2;

import sn.p_2;

/**
 * Coroutine body that loads a random sample of type 0 fas rows marked valid for the game and then
 * launches RandomFasDeliverer to pass the list to the owner. An empty kinds list means no kind
 * filter, not an empty result.
 */
public final class RandomFasLoader extends i_2 implements p_2 {
    public final List kinds;
    public final int limit;
    public final ListResultCallback owner;

    public RandomFasLoader(int limit, ListResultCallback owner, List kinds, f_2 completion) {
        super(completion);
        this.kinds = kinds;
        this.limit = limit;
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        o3.l_2.o(result);
        List fasList;
        ContentDb contentDb;
        // With no kinds the statement has no IN clause, so any kind qualifies. A non-empty list
        // keeps only rows whose kind is listed.
        if (this.kinds.isEmpty()) {
            contentDb = ContentDb.instance;
            ViewHelper fasDao = ContentDbHelper.getDatabase().getBookmarkDao();
            fasDao.getClass();
            // Ordering by RANDOM() with LIMIT gives a fresh sample on each run. The sample has at
            // most limit rows, and fewer when fewer rows match. In SQLite a negative limit removes
            // the cap.
            e0_2 query = e0_2.f(1, "Select * From  fas where type = 0 AND is_valid_for_game == true ORDER BY RANDOM() LIMIT ?");
            query.bindLong(1, this.limit);
            ((a0_2) fasDao.target).b();
            Cursor cursor = h_2.s((a0_2) fasDao.target, query, false);

            ArrayList loaded;
            try {
                // Column positions are looked up once, so the row loop reads by index.
                int idIndex = g0_2.w(cursor, "id");
                int nameIndex = g0_2.w(cursor, "name");
                int normalizedNameIndex = g0_2.w(cursor, "normalizedName");
                int typeIndex = g0_2.w(cursor, "type");
                int verIndex = g0_2.w(cursor, "ver");
                int kindIndex = g0_2.w(cursor, "kind");
                int widthIndex = g0_2.w(cursor, "width");
                int heightIndex = g0_2.w(cursor, "height");
                int keywordsIndex = g0_2.w(cursor, "keywords");
                int contentIndex = g0_2.w(cursor, "content");
                int validForGameIndex = g0_2.w(cursor, "is_valid_for_game");
                int gameNameIndex = g0_2.w(cursor, "game_name");
                loaded = new ArrayList(cursor.getCount());

                while (cursor.moveToNext()) {
                    Fas fas = new Fas();
                    fas.id = cursor.getInt(idIndex);
                    String value;
                    if (cursor.isNull(nameIndex)) {
                        value = null;
                    } else {
                        value = cursor.getString(nameIndex);
                    }

                    fas.setName(value);
                    if (cursor.isNull(normalizedNameIndex)) {
                        value = null;
                    } else {
                        value = cursor.getString(normalizedNameIndex);
                    }

                    fas.setNormalizedName(value);
                    fas.type = cursor.getInt(typeIndex);
                    fas.ver = cursor.getInt(verIndex);
                    fas.kind = cursor.getInt(kindIndex);
                    fas.imageWidth = cursor.getInt(widthIndex);
                    fas.imageHeight = cursor.getInt(heightIndex);
                    if (cursor.isNull(keywordsIndex)) {
                        value = null;
                    } else {
                        value = cursor.getString(keywordsIndex);
                    }

                    fas.setSourceName(value);
                    fas.from = cursor.getInt(contentIndex);
                    cursor.getInt(validForGameIndex);
                    if (cursor.isNull(gameNameIndex)) {
                        value = null;
                    } else {
                        value = cursor.getString(gameNameIndex);
                    }

                    Fas.checkValue(value);
                    loaded.add(fas);
                }
            } finally {
                // The cursor and query are released even if reading a row throws. The exception
                // then propagates and nothing is delivered.
                cursor.close();
                query.g();
            }

            fasList = loaded;
        } else {
            contentDb = ContentDb.instance;
            ViewHelper fasDao = ContentDbHelper.getDatabase().getBookmarkDao();
            fasDao.getClass();
            StringBuilder sql = u.h_2.d("Select * From  fas where type = 0 AND is_valid_for_game == true AND kind IN (");
            int kindCount = this.kinds.size();
            // One placeholder per requested kind.
            o3.d_2.c(kindCount, sql);
            sql.append(") ORDER BY RANDOM() LIMIT ?");
            String sqlText = sql.toString();
            // There is one placeholder per kind plus one for LIMIT. For kinds [3, 5] and limit 10
            // there are three: index 1 binds 3, index 2 binds 5, index 3 binds 10.
            e0_2 query = e0_2.f(kindCount + 1, sqlText);
            int argIndex = 1;
            Iterator iterator = this.kinds.iterator();

            while (iterator.hasNext()) {
                Integer kind = (Integer) iterator.next();
                // A null kind binds SQL NULL. Since kind IN (NULL) is never true, that entry
                // matches no row.
                if (kind == null) {
                    query.bindNull(argIndex);
                } else {
                    query.bindLong(argIndex, kind);
                }

                ++argIndex;
            }

            // argIndex is now kindCount + 1, the LIMIT placeholder, which comes last in the text.
            query.bindLong(argIndex, this.limit);
            ((a0_2) fasDao.target).b();
            Cursor cursor = h_2.s((a0_2) fasDao.target, query, false);

            ArrayList loaded;
            try {
                int idIndex = g0_2.w(cursor, "id");
                int nameIndex = g0_2.w(cursor, "name");
                int normalizedNameIndex = g0_2.w(cursor, "normalizedName");
                int typeIndex = g0_2.w(cursor, "type");
                int verIndex = g0_2.w(cursor, "ver");
                int kindIndex = g0_2.w(cursor, "kind");
                int widthIndex = g0_2.w(cursor, "width");
                int heightIndex = g0_2.w(cursor, "height");
                int keywordsIndex = g0_2.w(cursor, "keywords");
                int contentIndex = g0_2.w(cursor, "content");
                int validForGameIndex = g0_2.w(cursor, "is_valid_for_game");
                int gameNameIndex = g0_2.w(cursor, "game_name");
                loaded = new ArrayList(cursor.getCount());

                while (cursor.moveToNext()) {
                    Fas fas = new Fas();
                    fas.id = cursor.getInt(idIndex);
                    String value;
                    if (cursor.isNull(nameIndex)) {
                        value = null;
                    } else {
                        value = cursor.getString(nameIndex);
                    }

                    fas.setName(value);
                    if (cursor.isNull(normalizedNameIndex)) {
                        value = null;
                    } else {
                        value = cursor.getString(normalizedNameIndex);
                    }

                    fas.setNormalizedName(value);
                    fas.type = cursor.getInt(typeIndex);
                    fas.ver = cursor.getInt(verIndex);
                    fas.kind = cursor.getInt(kindIndex);
                    fas.imageWidth = cursor.getInt(widthIndex);
                    fas.imageHeight = cursor.getInt(heightIndex);
                    if (cursor.isNull(keywordsIndex)) {
                        value = null;
                    } else {
                        value = cursor.getString(keywordsIndex);
                    }

                    fas.setSourceName(value);
                    fas.from = cursor.getInt(contentIndex);
                    cursor.getInt(validForGameIndex);
                    if (cursor.isNull(gameNameIndex)) {
                        value = null;
                    } else {
                        value = cursor.getString(gameNameIndex);
                    }

                    Fas.checkValue(value);
                    loaded.add(fas);
                }
            } finally {
                cursor.close();
                query.g();
            }

            fasList = loaded;
        }

        // Launch a coroutine that hands the loaded list to the owner.
        d_2 defaultDispatcher = bo.e0_2.a;
        k_2 dispatcher = n_2.a;
        RandomFasDeliverer deliverer = new RandomFasDeliverer(this.owner, fasList, (f_2) null);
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
        d_2 fallbackDispatcher = bo.e0_2.a;
        // Adds bo.e0_2.a to the context only when the context is not already that object and has
        // no element for t9.a_2.y.
        if (context != fallbackDispatcher && context.k(t9.a_2.y) == null) {
            context = context.j(fallbackDispatcher);
        }

        a_2 coroutine;
        if (start == 2) {
            coroutine = new g1_2(context, deliverer);
        } else {
            coroutine = new m1_2(context, true);
        }

        // Delivery runs in the launched coroutine. This method does not wait for it and returns
        // m_2.a at once.
        coroutine.S(start, coroutine, deliverer);
        return m_2.a;
    }

    @Override
    public final f_2 create(Object value, f_2 completion) {
        return new RandomFasLoader(this.limit, this.owner, this.kinds, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        RandomFasLoader loader = (RandomFasLoader) this.create((v_2) scope, (f_2) completion);
        m_2 unit = m_2.a;
        loader.invokeSuspend(unit);
        return unit;
    }
}
