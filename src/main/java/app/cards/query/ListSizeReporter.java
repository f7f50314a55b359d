package app.cards.query;

import kotlinx.coroutines.CoroutineScope;
import hn.Unit;
import java.util.List;
import kotlin.coroutines.Continuation;
import nn.SuspendLambda;
import sn.Function2;

/**
 * Coroutine body that reports a loaded list with its size as the index. For example, an empty list
 * gives onLoaded(0, items).
 */
public final class ListSizeReporter extends SuspendLambda implements Function2 {
    public final ListResultCallback callback;
    public final List items;

    @Override
    public final Object invoke(Object o, Object obj) {
        return ((ListSizeReporter) create((CoroutineScope) o, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o3.l_2.o(obj);
        List list = this.items;
        callback.onLoaded(list.size(), list);
        return Unit.INSTANCE;
    }

    public ListSizeReporter(ListResultCallback callback, List list, Continuation continuation) {
        super(continuation);
        this.callback = callback;
        this.items = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ListSizeReporter(callback, items, continuation);
    }
}
