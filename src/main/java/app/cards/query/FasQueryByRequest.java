/*
 * Builds a list in one of three ways from a GetFromRealmRequest and delivers it on the main
 * dispatcher. The branch comes from the ordinal of request.getQueryEnum(). Ordinal 2 asks the note
 * DAO for the query id. Ordinal 5 reads fas rows whose type equals the query id straight from a
 * Room cursor into Fas objects. Every other ordinal yields an empty list. The chosen list goes to
 * a ListSizeReporter launched on Dispatchers.getMain(), which calls the callback with the list
 * size.
 */
package app.cards.query;

import android.database.Cursor;

import app.config.Fas;
import app.data.ContentDbHelper;
import app.db.ViewHelper;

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

import com.zenvato.alaWad3k.kot.model.other.GetFromRealmRequest;
import com.zenvato.alaWad3k.kot.repo.content_db.ContentDb;



import java.util.ArrayList;
import java.util.List;




public final class FasQueryByRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GetFromRealmRequest request;
    public final ListResultCallback callback;

    @Override
    public final Object invoke(Object o, Object obj) {
        // A fresh instance is made per call from request and callback, so each run starts from the
        // beginning rather than from an earlier run's state.
        return ((FasQueryByRequest) create((CoroutineScope) o, (Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List obj2;
        kotlin.ResultKt.throwOnFailure(obj);
        GetFromRealmRequest request = this.request;
        // Because the branch is picked by ordinal, reordering the enum's constants changes which
        // branch a request takes; a constant moved into position 5 would start reading fas rows.
        int ordinal = request.getQueryEnum().ordinal();
        if (ordinal == 2) {
            ContentDb instance = ContentDb.instance;
            obj2 = ContentDbHelper.getDatabase().getNoteDao().getByQueryId(request.getQueryId());
        } else if (ordinal != 5) {
            // Any ordinal other than 2 or 5 still reaches the callback, with an empty list and 0
            // as the size.
            obj2 = kotlin.collections.CollectionsKt.emptyList();
        } else {
            ContentDb instance2 = ContentDb.instance;
            ViewHelper bookmarkDao = ContentDbHelper.getDatabase().getBookmarkDao();
            int queryId = request.getQueryId();
            bookmarkDao.getClass();
            // One bind slot, filled by bindLong(1, ...) since Room bind indexes start at 1; for
            // query id 7 the cursor holds only rows whose type is 7.
            RoomSQLiteQuery roomQueryAcquire = RoomSQLiteQuery.acquire("Select * From  fas where type = ?", 1);
            roomQueryAcquire.bindLong(1, queryId);
            ((RoomDatabase) bookmarkDao.grower).assertNotSuspendingTransaction();
            Cursor cursorQuery = DBUtil.query((RoomDatabase) bookmarkDao.grower, roomQueryAcquire, false);
            try {
                // Each getColumnIndexOrThrow throws if the named column is absent from the result,
                // so a schema change fails here instead of reading the wrong column.
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "normalizedName");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "type");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "ver");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "kind");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "width");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "height");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "keywords");
                int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "content");
                int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "is_valid_for_game");
                int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "game_name");
                // Sized from the cursor's row count so the list does not need to grow while rows
                // are added.
                ArrayList arrayList3 = new ArrayList(cursorQuery.getCount());
                while (cursorQuery.moveToNext()) {
                    Fas fas = new Fas();
                    fas.setId(cursorQuery.getInt(columnIndexOrThrow));
                    // Text columns turn SQL NULL into a Java null; the int columns are read with
                    // getInt directly.
                    fas.setName(cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2));
                    fas.setNormalizedName(cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3));
                    fas.setType(cursorQuery.getInt(columnIndexOrThrow4));
                    fas.setVer(cursorQuery.getInt(columnIndexOrThrow5));
                    fas.setKind(cursorQuery.getInt(columnIndexOrThrow6));
                    fas.setImageWidth(cursorQuery.getInt(columnIndexOrThrow7));
                    fas.setImageHeight(cursorQuery.getInt(columnIndexOrThrow8));
                    // The keywords column becomes the source name, and content becomes fas.getFrom().
                    fas.setSourceName(cursorQuery.isNull(columnIndexOrThrow9) ? null : cursorQuery.getString(columnIndexOrThrow9));
                    fas.setFrom(cursorQuery.getInt(columnIndexOrThrow10));
                    cursorQuery.getInt(columnIndexOrThrow11);
                    Fas.checkValue(cursorQuery.isNull(columnIndexOrThrow12) ? null : cursorQuery.getString(columnIndexOrThrow12));
                    arrayList3.add(fas);
                }
                obj2 = arrayList3;
            } finally {
                cursorQuery.close();
                roomQueryAcquire.release();
            }
        }

        // launch the callback in a new coroutine
        // The list handed over is the note DAO result, the cursor rows, or the empty list.
        ListSizeReporter block = new ListSizeReporter(this.callback, obj2, null);
        // launch returns at once; the callback runs later on the main dispatcher, after this
        // method has returned.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, block);
        return Unit.INSTANCE;
    }

    public FasQueryByRequest(GetFromRealmRequest getFromRealmRequest, ListResultCallback resultCallback, Continuation continuation) {
        super(2, continuation);
        this.request = getFromRealmRequest;
        this.callback = resultCallback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FasQueryByRequest(request, callback, continuation);
    }
}
