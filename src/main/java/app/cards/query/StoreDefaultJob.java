/*
 * Coroutine block that delivers a ready list to a ListResultCallback, always passing the constant
 * 1 as the first onLoaded argument; invoke makes a fresh copy through create and runs it straight
 * away without suspending.
 */
package app.cards.query;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StoreDefaultJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ListResultCallback repo;
    /**
     * Passed to onLoaded as it is, with no copy or null check here.
     */
    public final List items;

    public StoreDefaultJob(ListResultCallback repo, List items, Continuation completion) {
        super(2, completion);
        this.repo = repo;
        this.items = items;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        StoreDefaultJob job = (StoreDefaultJob) create(coroutineScope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure in result, so onLoaded is then not called.
        kotlin.ResultKt.throwOnFailure(result);
        List items = this.items;
        this.repo.onLoaded(1, items);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Copies repo and items into the new instance; value is not used.
        return new StoreDefaultJob(this.repo, this.items, completion);
    }
}
