package app.cards.query;

import android.database.Cursor;

import app.config.Actor;
import app.data.ContentDbHelper;
import app.db.ActorDao;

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
 * Loads up to limit random actors with positive content. It then reports them with the total count
 * of such actors as the callback index.
 */
public final class RandomActorQuery extends SuspendLambda implements Function2 {
    public final int limit;
    public final ListResultCallback callback;

    @Override
    public final Object invoke(Object o, Object obj) {
        return ((RandomActorQuery) create((CoroutineScope) o, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ArrayList arrayList;
        int count;
        o3.l_2.o(obj);
        ContentDb instance = ContentDb.INSTANCE;
        ActorDao pageDao = ContentDbHelper.getDatabase().getPageDao();
        pageDao.getClass();
        // A limit of 0 gives an empty list, and a negative limit removes the cap in SQLite.
        q1.e0_2 roomQueryAcquire = q1.e0_2.f(1, "SELECT * FROM actor where content > 0 ORDER BY RANDOM() LIMIT ? ");
        roomQueryAcquire.bindLong(1, this.limit);
        ((q1.a0_2) pageDao.target).b();
        Cursor cursorQuery = m3.h_2.s((q1.a0_2) pageDao.target, roomQueryAcquire, false);
        try {
            int columnIndexOrThrow = j3.g0_2.w(cursorQuery, "id");
            int columnIndexOrThrow2 = j3.g0_2.w(cursorQuery, "name");
            int columnIndexOrThrow3 = j3.g0_2.w(cursorQuery, "ver");
            int columnIndexOrThrow4 = j3.g0_2.w(cursorQuery, "normalizedName");
            int columnIndexOrThrow5 = j3.g0_2.w(cursorQuery, "width");
            int columnIndexOrThrow6 = j3.g0_2.w(cursorQuery, "height");
            int columnIndexOrThrow7 = j3.g0_2.w(cursorQuery, "content");
            int columnIndexOrThrow8 = j3.g0_2.w(cursorQuery, "kind");
            int columnIndexOrThrow9 = j3.g0_2.w(cursorQuery, "is_valid_for_game");
            // Sized to the cursor's row count so the list does not grow while filling.
            ArrayList arrayList2 = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                Actor actor = new Actor();
                actor.id = cursorQuery.getInt(columnIndexOrThrow);
                actor.setName(cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2));
                actor.ver = cursorQuery.getInt(columnIndexOrThrow3);
                actor.setNormalizedName(cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4));
                actor.imageWidth = cursorQuery.getInt(columnIndexOrThrow5);
                actor.imageHeight = cursorQuery.getInt(columnIndexOrThrow6);
                actor.content = cursorQuery.getInt(columnIndexOrThrow7);
                // kind is nullable, so a null column stays null instead of becoming 0.
                actor.kind = cursorQuery.isNull(columnIndexOrThrow8) ? null : Integer.valueOf(cursorQuery.getInt(columnIndexOrThrow8));
                // Any nonzero value counts as valid for the game.
                actor.validForGame = cursorQuery.getInt(columnIndexOrThrow9) != 0;
                arrayList2.add(actor);
            }
            arrayList = arrayList2;
        } finally {
            cursorQuery.close();
            roomQueryAcquire.g();
        }
        ContentDb instance2 = ContentDb.INSTANCE;
        ActorDao pageDao2 = ContentDbHelper.getDatabase().getPageDao();
        pageDao2.getClass();
        // Uses the same content > 0 filter as the random query but no LIMIT, so the count can
        // exceed the list size. For example, a limit of 5 with 40 matching actors gives
        // onLoaded(40, five actors). It runs after the first cursor closes, so rows changed in
        // between can make the two disagree.
        q1.e0_2 roomQueryAcquire2 = q1.e0_2.f(0, "SELECT COUNT(id) FROM actor where content > 0");
        ((q1.a0_2) pageDao2.target).b();
        Cursor cursorQuery2 = m3.h_2.s((q1.a0_2) pageDao2.target, roomQueryAcquire2, false);
        try {
            // An empty result reports a count of 0.
            count = cursorQuery2.moveToFirst() ? cursorQuery2.getInt(0) : 0;
        } finally {
            cursorQuery2.close();
            roomQueryAcquire2.g();
        }

        // launch the callback in a new coroutine
        go.d_2 defaultDispatcher = bo.e0_2.a;
        CoroutineContext context = fo.n_2.a;
        IndexedListDispatcher block = new IndexedListDispatcher(count, this.callback, arrayList, null);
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

    public RandomActorQuery(int i, ListResultCallback listResultCallback, Continuation continuation) {
        super(continuation);
        this.limit = i;
        this.callback = listResultCallback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RandomActorQuery(limit, callback, continuation);
    }
}
