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

import go.d_2;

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

import sn.p_2;

import fo.n_2;

/**
 * Loads every type 1 fas row with content above zero inside a transaction. The rows are unsorted
 * and uncapped. It then delivers the list with its size as the total.
 */
public final class FasTypeOneLoader extends i_2 implements p_2 {
    public final ListResultCallback owner;

    public FasTypeOneLoader(ListResultCallback owner, f_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        o3.l_2.o(result);
        ContentDb contentDb = ContentDb.instance;
        ViewHelper fasDao = ContentDbHelper.getDatabase().getBookmarkDao();
        fasDao.getClass();
        // The text has no placeholders, so the argument count is 0. Each returned Fas has type 1
        // and from greater than 0, since from is read from content.
        e0_2 query = e0_2.f(0, "Select * FROM fas where type = 1 AND content > 0");
        ((a0_2) fasDao.target).b();
        // The query runs inside a transaction that is always ended below.
        ((a0_2) fasDao.target).c();

        ArrayList fasList;
        try {
            // The cursor is opened inside the outer try, so the transaction is ended even if
            // opening it throws.
            Cursor cursor = h_2.s((a0_2) fasDao.target, query, false);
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
                fasList = new ArrayList(cursor.getCount());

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
                    fasList.add(fas);
                }

                ((a0_2) fasDao.target).o();
            } finally {
                // The cursor and query are released before the outer finally ends the transaction.
                // The call above them is reached only when every row was read without throwing.
                cursor.close();
                query.g();
            }
        } finally {
            ((a0_2) fasDao.target).j();
        }

        // Launch a coroutine that hands the loaded list to the owner.
        d_2 defaultDispatcher = bo.e0_2.a;
        k_2 dispatcher = n_2.a;
        // FasSizeDeliverer reports fasList.size() as the total.
        FasSizeDeliverer deliverer = new FasSizeDeliverer(this.owner, fasList, (f_2) null);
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
        // Same owner, rebound to the new completion.
        return new FasTypeOneLoader(this.owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        FasTypeOneLoader loader = (FasTypeOneLoader) this.create((v_2) scope, (f_2) completion);
        m_2 unit = m_2.a;
        loader.invokeSuspend(unit);
        return unit;
    }
}
