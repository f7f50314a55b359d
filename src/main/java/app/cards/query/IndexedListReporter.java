package app.cards.query;

import kotlinx.coroutines.CoroutineScope;
import hn.Unit;
import java.util.List;
import kotlin.coroutines.Continuation;
import nn.SuspendLambda;
import sn.Function2;

/**
 * Coroutine body that reports a list with an index supplied from outside. That index is forwarded
 * unchanged and need not match items.size().
 */
public final class IndexedListReporter extends SuspendLambda implements Function2 {
    public final ListResultCallback callback;
    public final List items;
    public final int index;

    @Override
    public final Object invoke(Object o, Object obj) {
        return ((IndexedListReporter) create((CoroutineScope) o, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o3.l_2.o(obj);
        List items = this.items;
        int index = this.index;
        this.callback.onLoaded(index, items);
        return Unit.INSTANCE;
    }

    public IndexedListReporter(int i, ListResultCallback callback, List list, Continuation continuation) {
        super(continuation);
        this.callback = callback;
        this.items = list;
        this.index = i;
    }

    /**
     * Each run gets a fresh instance that keeps the same index, callback and list.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        List list = this.items;
        return new IndexedListReporter(index, this.callback, list, continuation);
    }
}
