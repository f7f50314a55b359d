/*
 * Loads the list for one query id from the note DAO and hands it to a ListResultCallback on the
 * main dispatcher. invokeSuspend runs the query in whatever context this coroutine was started in.
 * It then wraps the callback and list in a ListCountNotifier and launches that on
 * Dispatchers.getMain(), so the callback receives the list size as its int.
 */
package app.cards.query;

import app.data.ContentDbHelper;

import kotlinx.coroutines.CoroutineScope;

import com.zenvato.alaWad3k.kot.repo.content_db.ContentDb;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class ContentListLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int typeId;
    public final ListResultCallback callback;

    @Override
    public final Object invoke(Object o, Object obj) {
        // Each invoke builds a fresh instance through create, carrying typeId and callback, and
        // runs it with Unit as the resume value.
        return ((ContentListLoader) create((CoroutineScope) o, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        ContentDb instance = ContentDb.instance;
        List list = ContentDbHelper.getDatabase().getNoteDao().getByQueryId(typeId);

        // launch the callback in a new coroutine
        // The block captures the loaded list so the callback runs in its own coroutine after the
        // query returns.
        ListCountNotifier block = new ListCountNotifier(this.callback, list, null);
        // GlobalScope ties the launched job to no caller scope, so it is not cancelled along with
        // whoever started this loader.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, block);
        return Unit.INSTANCE;
    }

    public ContentListLoader(int i, ListResultCallback callback, Continuation continuation) {
        super(2, continuation);
        this.typeId = i;
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ContentListLoader(typeId, callback, continuation);
    }
}
