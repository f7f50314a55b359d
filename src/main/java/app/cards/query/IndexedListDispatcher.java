package app.cards.query;

import kotlinx.coroutines.CoroutineScope;
import hn.Unit;
import java.util.List;
import kotlin.coroutines.Continuation;
import nn.SuspendLambda;
import sn.Function2;

/**
 * Coroutine body that reports a list with an index supplied from outside. RandomActorQuery
 * supplies a total count there, not the list size.
 */
public final class IndexedListDispatcher extends SuspendLambda implements Function2 {
    public final ListResultCallback callback;
    public final List items;
    public final int index;

    @Override
    public final Object invoke(Object o, Object obj) {
        return ((IndexedListDispatcher) create((CoroutineScope) o, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o3.l_2.o(obj);
        List items = this.items;
        int index = this.index;
        callback.onLoaded(index, items);
        return Unit.INSTANCE;
    }

    public IndexedListDispatcher(int index, ListResultCallback callback, List list, Continuation continuation) {
        super(continuation);
        this.callback = callback;
        this.items = list;
        this.index = index;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        List list = this.items;
        return new IndexedListDispatcher(index, callback, list, continuation);
    }
}
