/*
 * Coroutine block that hands a stored int and list to ListResultCallback.onLoaded; TemplateLoader
 * launches it on the main dispatcher with the countTemplates result and its template list. invoke
 * gets a fresh copy from create and runs invokeSuspend on it at once.
 */
package app.cards.query;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StoreTemplatesJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List items;
    /**
     * First onLoaded argument; from TemplateLoader it is the countTemplates result, which can
     * differ from items.size().
     */
    public final int index;
    public final ListResultCallback repo;

    public StoreTemplatesJob(int index, ListResultCallback repo, List items, Continuation completion) {
        super(2, completion);
        this.repo = repo;
        this.items = items;
        this.index = index;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        StoreTemplatesJob job = (StoreTemplatesJob) create(coroutineScope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        List items = this.items;
        return new StoreTemplatesJob(this.index, this.repo, items, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure carried in result; onLoaded is then skipped.
        kotlin.ResultKt.throwOnFailure(result);
        List items = this.items;
        int index = this.index;
        this.repo.onLoaded(index, items);
        return Unit.INSTANCE;
    }
}
