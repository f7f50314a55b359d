package app.cards.query;

import android.database.Cursor;

import app.config.Fas;
import app.data.ContentDbHelper;
import app.db.ViewHelper;

import kotlinx.coroutines.CoroutineScope;

import com.zenvato.alaWad3k.kot.repo.content_db.ContentDb;

import hn.Unit;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import nn.SuspendLambda;

import sn.Function2;

/**
 * Loads up to limit random fas rows that have type 2 and a positive content value. It then reports
 * them with the countActiveFas result as the callback index.
 */
public final class RandomContentQuery extends SuspendLambda implements Function2 {
    public final int limit;
    public final ListResultCallback callback;

    @Override
    public final Object invoke(Object o, Object obj) {
        return ((RandomContentQuery) create((CoroutineScope) o, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ArrayList arrayList;
        int lastId;
        String string;
        o3.l_2.o(obj);
        ContentDb instance = ContentDb.INSTANCE;
        ViewHelper bookmarkDao = ContentDbHelper.getDatabase().getBookmarkDao();
        bookmarkDao.getClass();
        // The limit is bound as the only placeholder. A limit of 0 gives an empty list, and in
        // SQLite a negative LIMIT removes the cap.
        q1.e0_2 roomQueryAcquire = q1.e0_2.f(1, "Select * From  fas where type = 2 AND content > 0 ORDER BY RANDOM() LIMIT ?");
        roomQueryAcquire.bindLong(1, this.limit);
        ((q1.a0_2) bookmarkDao.target).b();
        Cursor cursorQuery = m3.h_2.s((q1.a0_2) bookmarkDao.target, roomQueryAcquire, false);
        try {
            int columnIndexOrThrow = j3.g0_2.w(cursorQuery, "id");
            int columnIndexOrThrow2 = j3.g0_2.w(cursorQuery, "name");
            int columnIndexOrThrow3 = j3.g0_2.w(cursorQuery, "normalizedName");
            int columnIndexOrThrow4 = j3.g0_2.w(cursorQuery, "type");
            int columnIndexOrThrow5 = j3.g0_2.w(cursorQuery, "ver");
            int columnIndexOrThrow6 = j3.g0_2.w(cursorQuery, "kind");
            int columnIndexOrThrow7 = j3.g0_2.w(cursorQuery, "width");
            int columnIndexOrThrow8 = j3.g0_2.w(cursorQuery, "height");
            int columnIndexOrThrow9 = j3.g0_2.w(cursorQuery, "keywords");
            int columnIndexOrThrow10 = j3.g0_2.w(cursorQuery, "content");
            int columnIndexOrThrow11 = j3.g0_2.w(cursorQuery, "is_valid_for_game");
            int columnIndexOrThrow12 = j3.g0_2.w(cursorQuery, "game_name");
            // Sized to the cursor's row count so the list does not grow while filling.
            ArrayList arrayList2 = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                Fas fas = new Fas();
                fas.id = cursorQuery.getInt(columnIndexOrThrow);
                // Null text columns stay null rather than becoming strings.
                fas.setName(cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2));
                fas.setNormalizedName(cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3));
                fas.type = cursorQuery.getInt(columnIndexOrThrow4);
                fas.ver = cursorQuery.getInt(columnIndexOrThrow5);
                fas.kind = cursorQuery.getInt(columnIndexOrThrow6);
                fas.imageWidth = cursorQuery.getInt(columnIndexOrThrow7);
                fas.imageHeight = cursorQuery.getInt(columnIndexOrThrow8);
                // The keywords column is stored as the source name. The content column is stored
                // below in fas.from.
                fas.setSourceName(cursorQuery.isNull(columnIndexOrThrow9) ? null : cursorQuery.getString(columnIndexOrThrow9));
                fas.from = cursorQuery.getInt(columnIndexOrThrow10);
                cursorQuery.getInt(columnIndexOrThrow11);
                if (cursorQuery.isNull(columnIndexOrThrow12)) {
                    string = null;
                } else {
                    string = cursorQuery.getString(columnIndexOrThrow12);
                }
                Fas.checkValue(string);
                arrayList2.add(fas);
            }
            arrayList = arrayList2;
        } finally {
            cursorQuery.close();
            roomQueryAcquire.g();
        }
        ContentDb instance2 = ContentDb.INSTANCE;
        // This count comes from a separate query after the cursor is closed, so it can differ from
        // the list size. For example, a limit of 10 may give 10 items with a count of 250.
        lastId = ContentDbHelper.getDatabase().getBookmarkDao().countActiveFas();

        // launch the callback in a new coroutine
        go.d_2 defaultDispatcher = bo.e0_2.a;
        CoroutineContext context = fo.n_2.a;
        IndexedListNotifier block = new IndexedListNotifier(lastId, this.callback, arrayList, null);
        int start = 1;
        CoroutineContext newContext = p9.j_2.f(EmptyCoroutineContext.INSTANCE, context, true);
        if (newContext != defaultDispatcher && newContext.k(t9.a_2.y) == null) {
            newContext = newContext.plus(defaultDispatcher);
        }
        bo.a_2 coroutine;
        if (start == 2) {
            coroutine = new bo.g1_2(newContext, block);
        } else {
            coroutine = new bo.m1_2(newContext, true);
        }
        coroutine.S(start, coroutine, block);
        return Unit.INSTANCE;
    }

    public RandomContentQuery(int i, ListResultCallback listResultCallback, Continuation continuation) {
        super(continuation);
        this.limit = i;
        this.callback = listResultCallback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RandomContentQuery(limit, callback, continuation);
    }
}
