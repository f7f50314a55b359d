/*
 * Runs a ListResultCallback with a list and that list's size. ContentListLoader launches it on the
 * main dispatcher after its note query.
 */
package app.cards.query;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ListCountNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ListResultCallback callback;
    public final List items;

    @Override
    public final Object invoke(Object o, Object obj) {
        return ((ListCountNotifier) create((CoroutineScope) o, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        List list = this.items;
        // The size is read when the coroutine runs: a 3-item list gives onLoaded(3, list), and a
        // null list throws NullPointerException here.
        this.callback.onLoaded(list.size(), list);
        return Unit.INSTANCE;
    }

    public ListCountNotifier(ListResultCallback callback, List list, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.items = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ListCountNotifier(callback, items, continuation);
    }
}
