package app.cards.query;

import app.data.ContentDbHelper;

import kotlinx.coroutines.CoroutineScope;

import com.zenvato.alaWad3k.kot.repo.content_db.ContentDb;

import hn.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import nn.SuspendLambda;

import sn.Function2;

/**
 * Loads the note DAO rows for typeId and reports them through ListCountNotifier, so the callback
 * index is the list size.
 */
public final class ContentListLoader extends SuspendLambda implements Function2 {
    public final int typeId;
    public final ListResultCallback callback;

    @Override
    public final Object invoke(Object o, Object obj) {
        return ((ContentListLoader) create((CoroutineScope) o, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o3.l_2.o(obj);
        ContentDb instance = ContentDb.INSTANCE;
        // A result of 12 rows reports onLoaded(12, list). An empty result reports 0.
        List list = ContentDbHelper.getDatabase().getNoteDao().getByQueryId(typeId);

        // launch the callback in a new coroutine
        go.d_2 defaultDispatcher = bo.e0_2.a;
        CoroutineContext context = fo.n_2.a;
        // The block captures the loaded list so the callback runs in its own coroutine after the
        // query returns.
        ListCountNotifier block = new ListCountNotifier(this.callback, list, null);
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

    public ContentListLoader(int i, ListResultCallback callback, Continuation continuation) {
        super(continuation);
        this.typeId = i;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ContentListLoader(typeId, callback, continuation);
    }
}
