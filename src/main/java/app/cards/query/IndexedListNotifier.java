/*
 * Calls a ListResultCallback with a caller-chosen int and a stored list once launched as a
 * coroutine. RandomContentQuery uses it to pass the countActiveFas result alongside its random
 * sample.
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

public final class IndexedListNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ListResultCallback callback;
    public final List items;
    /**
     * Sent as the callback's first argument exactly as given, independent of the list's length.
     */
    public final int index;

    @Override
    public final Object invoke(Object o, Object obj) {
        return ((IndexedListNotifier) create((CoroutineScope) o, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        List items = this.items;
        int index = this.index;
        // No null checks: a null callback throws here, while a null list is passed straight
        // through to onLoaded.
        this.callback.onLoaded(index, items);
        return Unit.INSTANCE;
    }

    /**
     * The int i becomes index, and the list reference is stored as given, not copied.
     */
    public IndexedListNotifier(int i, ListResultCallback callback, List list, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.items = list;
        this.index = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        List list = this.items;
        // create copies all three fields into a new instance bound to the given continuation; the
        // scope argument obj is not used.
        return new IndexedListNotifier(index, this.callback, list, continuation);
    }
}
