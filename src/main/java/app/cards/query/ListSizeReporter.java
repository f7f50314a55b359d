/*
 * Calls a ListResultCallback with a stored list and its size when launched as a coroutine.
 * FasQueryByRequest launches it on the main dispatcher with whichever list its branch produced,
 * including the empty list.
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

public final class ListSizeReporter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ListResultCallback callback;
    /**
     * Read once when the coroutine runs; the list passed to the callback is the same object stored
     * here.
     */
    public final List items;

    @Override
    public final Object invoke(Object o, Object obj) {
        return ((ListSizeReporter) create((CoroutineScope) o, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        List list = this.items;
        // For the empty-list branch of FasQueryByRequest this becomes onLoaded(0, emptyList); a
        // null list would throw NullPointerException before the callback.
        callback.onLoaded(list.size(), list);
        return Unit.INSTANCE;
    }

    /**
     * The continuation is null when FasQueryByRequest builds this block; create later makes the
     * instance that actually runs.
     */
    public ListSizeReporter(ListResultCallback callback, List list, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.items = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds the running copy with the same callback and list; the scope argument obj is
        // ignored.
        return new ListSizeReporter(callback, items, continuation);
    }
}
