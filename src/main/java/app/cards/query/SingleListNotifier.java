/*
 * Calls a ListResultCallback with a stored list and the constant 1 once launched as a coroutine.
 * The int does not follow the list's length, so callers that need the real size must read it from
 * the list. create and invoke only copy the two fields into a fresh instance before running.
 */
package app.cards.query;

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
import java.util.List;

public final class SingleListNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ListResultCallback callback;
    public final List items;

    @Override
    public final Object invoke(Object o, Object obj) {
        return ((SingleListNotifier) create((CoroutineScope) o, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // The first argument is always 1: a list of 5 gives onLoaded(1, list), and a null list is
        // passed through without an exception here.
        this.callback.onLoaded(1, this.items);
        return Unit.INSTANCE;
    }

    /**
     * Stores the callback and list references as given; nothing is validated or copied.
     */
    public SingleListNotifier(ListResultCallback callback, List list, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.items = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument obj is unused; only the continuation differs between copies.
        return new SingleListNotifier(callback, items, continuation);
    }
}
