/*
 * Hands a list to a ListResultCallback through one onLoaded call, using the list's own size as the
 * total. FasTypeOneLoader and RandomFasLoader launch it on GlobalScope with the main dispatcher
 * once their query has finished.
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






public final class FasSizeDeliverer extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List items;
    public final ListResultCallback owner;

    public FasSizeDeliverer(ListResultCallback owner, List items, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // The size is read when the body runs, not at construction; a list of 7 items gives
        // onLoaded a total of 7, and an empty list gives 0.
        int size = this.items.size();
        this.owner.onLoaded(size, this.items);
        return Unit.INSTANCE;
    }

    /**
     * Ignores the value argument and copies owner and list into a new instance bound to the given
     * completion.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FasSizeDeliverer(this.owner, this.items, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs the new instance's body at once; since it never suspends, Unit is returned right
        // after onLoaded.
        FasSizeDeliverer deliverer = (FasSizeDeliverer) this.create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        deliverer.invokeSuspend(unit);
        return unit;
    }
}
