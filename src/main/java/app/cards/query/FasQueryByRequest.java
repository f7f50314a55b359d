package app.cards.query;

import android.database.Cursor;

import app.config.Fas;
import app.data.ContentDbHelper;
import app.db.ViewHelper;

import kotlinx.coroutines.CoroutineScope;

import com.zenvato.alaWad3k.kot.model.other.GetFromRealmRequest;
import com.zenvato.alaWad3k.kot.repo.content_db.ContentDb;

import hn.Unit;

import in.EmptyList;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import nn.SuspendLambda;

import sn.Function2;

/**
 * Loads fas items for a request and reports them through ListSizeReporter, so the callback index
 * is always the size of the reported list.
 */
public final class FasQueryByRequest extends SuspendLambda implements Function2 {
    public final GetFromRealmRequest request;
    public final ListResultCallback callback;

    @Override
    public final Object invoke(Object o, Object obj) {
        return ((FasQueryByRequest) create((CoroutineScope) o, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List obj2;
        o3.l_2.o(obj);
        GetFromRealmRequest request = this.request;
        // Branches on the ordinal of the request's enum, so reordering that enum's constants
        // changes which query runs.
        int ordinal = request.getQueryEnum().ordinal();
        // Ordinal 2 reads the note DAO by the request's query id.
        if (ordinal == 2) {
            ContentDb instance = ContentDb.INSTANCE;
            obj2 = ContentDbHelper.getDatabase().getNoteDao().getByQueryId(request.getQueryId());
        } else if (ordinal != 5) {
            obj2 = EmptyList.INSTANCE;
        } else {
            ContentDb instance2 = ContentDb.INSTANCE;
            ViewHelper bookmarkDao = ContentDbHelper.getDatabase().getBookmarkDao();
            int queryId = request.getQueryId();
            bookmarkDao.getClass();
            // The query id is bound as the fas type. There is no LIMIT, so every row of that type
            // is loaded.
            q1.e0_2 roomQueryAcquire = q1.e0_2.f(1, "Select * From  fas where type = ?");
            roomQueryAcquire.bindLong(1, queryId);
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
                // Sized to the cursor's row count. Null text columns below stay null.
                ArrayList arrayList3 = new ArrayList(cursorQuery.getCount());
                while (cursorQuery.moveToNext()) {
                    Fas fas = new Fas();
                    fas.id = cursorQuery.getInt(columnIndexOrThrow);
                    fas.setName(cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2));
                    fas.setNormalizedName(cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3));
                    fas.type = cursorQuery.getInt(columnIndexOrThrow4);
                    fas.ver = cursorQuery.getInt(columnIndexOrThrow5);
                    fas.kind = cursorQuery.getInt(columnIndexOrThrow6);
                    fas.imageWidth = cursorQuery.getInt(columnIndexOrThrow7);
                    fas.imageHeight = cursorQuery.getInt(columnIndexOrThrow8);
                    // The keywords column becomes the source name, and content becomes fas.from.
                    fas.setSourceName(cursorQuery.isNull(columnIndexOrThrow9) ? null : cursorQuery.getString(columnIndexOrThrow9));
                    fas.from = cursorQuery.getInt(columnIndexOrThrow10);
                    cursorQuery.getInt(columnIndexOrThrow11);
                    Fas.checkValue(cursorQuery.isNull(columnIndexOrThrow12) ? null : cursorQuery.getString(columnIndexOrThrow12));
                    arrayList3.add(fas);
                }
                obj2 = arrayList3;
            } finally {
                cursorQuery.close();
                roomQueryAcquire.g();
            }
        }

        // launch the callback in a new coroutine
        go.d_2 defaultDispatcher = bo.e0_2.a;
        CoroutineContext context = fo.n_2.a;
        // The list handed over is the note DAO result, the cursor rows, or the empty list.
        ListSizeReporter block = new ListSizeReporter(this.callback, obj2, null);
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

    public FasQueryByRequest(GetFromRealmRequest getFromRealmRequest, ListResultCallback resultCallback, Continuation continuation) {
        super(continuation);
        this.request = getFromRealmRequest;
        this.callback = resultCallback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FasQueryByRequest(request, callback, continuation);
    }
}
