/*
 * Carries a total count and a list of items to a ListResultCallback and, when its body runs, calls
 * onLoaded once with both values unchanged. FasTemplatesLoader fills it with the template count
 * and the templates loaded for one fas_id, then launches it on GlobalScope with the main
 * dispatcher, so the callback runs there after the loader has returned.
 */
package app.cards.query;

import java.util.List;

import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;






public final class TemplateListDeliverer extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List items;
    /**
     * Not null-checked here; a null owner only throws when the body runs, not at construction.
     */
    public final ListResultCallback owner;
    public final int total;

    public TemplateListDeliverer(int total, ListResultCallback owner, List items, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.items = items;
        this.total = total;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed value is a failure; otherwise total and items go to onLoaded and
        // the body completes with Unit.
        kotlin.ResultKt.throwOnFailure(result);
        // total is passed as given and can differ from items.size().
        this.owner.onLoaded(this.total, this.items);
        return Unit.INSTANCE;
    }

    /**
     * The value argument is ignored; the new instance keeps the same owner, list and total and is
     * bound to the given completion.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        ListResultCallback owner = this.owner;
        List items = this.items;
        int total = this.total;
        return new TemplateListDeliverer(total, owner, items, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh instance through create and runs its body directly; nothing in it
        // suspends, so Unit is returned right after onLoaded.
        TemplateListDeliverer deliverer = (TemplateListDeliverer) this.create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        deliverer.invokeSuspend(unit);
        return unit;
    }
}
