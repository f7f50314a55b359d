package app.cards.query;

import kotlinx.coroutines.CoroutineScope;
import hn.Unit;
import java.util.List;
import kotlin.coroutines.Continuation;
import nn.SuspendLambda;
import sn.Function2;

/**
 * Coroutine body that reports a loaded list to the callback with the list size as the index. For
 * example, three items give onLoaded(3, items).
 */
public final class ListSizeNotifier extends SuspendLambda implements Function2 {
    public final ListResultCallback callback;
    public final List items;

    @Override
    public final Object invoke(Object o, Object obj) {
        return ((ListSizeNotifier) create((CoroutineScope) o, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o3.l_2.o(obj);
        List list = this.items;
        callback.onLoaded(list.size(), list);
        return Unit.INSTANCE;
    }

    public ListSizeNotifier(ListResultCallback callback, List list, Continuation continuation) {
        super(continuation);
        this.callback = callback;
        this.items = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ListSizeNotifier(callback, items, continuation);
    }
}
