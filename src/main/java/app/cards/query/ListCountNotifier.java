package app.cards.query;

import kotlinx.coroutines.CoroutineScope;
import hn.Unit;
import java.util.List;
import kotlin.coroutines.Continuation;
import nn.SuspendLambda;
import sn.Function2;

/**
 * Coroutine body that reports a list with its size as the index. For example, five items give
 * onLoaded(5, items).
 */
public final class ListCountNotifier extends SuspendLambda implements Function2 {
    public final ListResultCallback callback;
    public final List items;

    @Override
    public final Object invoke(Object o, Object obj) {
        return ((ListCountNotifier) create((CoroutineScope) o, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o3.l_2.o(obj);
        List list = this.items;
        this.callback.onLoaded(list.size(), list);
        return Unit.INSTANCE;
    }

    public ListCountNotifier(ListResultCallback callback, List list, Continuation continuation) {
        super(continuation);
        this.callback = callback;
        this.items = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ListCountNotifier(callback, items, continuation);
    }
}
