package app.cards.query;

import kotlinx.coroutines.CoroutineScope;
import hn.Unit;
import java.util.List;
import kotlin.coroutines.Continuation;
import nn.SuspendLambda;
import sn.Function2;

/**
 * Coroutine body that always passes 1 as the index, whatever the list size. An empty list and a
 * ten-item list both give onLoaded(1, items).
 */
public final class SingleListNotifier extends SuspendLambda implements Function2 {
    public final ListResultCallback callback;
    public final List items;

    @Override
    public final Object invoke(Object o, Object obj) {
        return ((SingleListNotifier) create((CoroutineScope) o, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o3.l_2.o(obj);
        this.callback.onLoaded(1, this.items);
        return Unit.INSTANCE;
    }

    public SingleListNotifier(ListResultCallback callback, List list, Continuation continuation) {
        super(continuation);
        this.callback = callback;
        this.items = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SingleListNotifier(callback, items, continuation);
    }
}
