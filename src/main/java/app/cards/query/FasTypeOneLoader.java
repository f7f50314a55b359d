/*
 * Reads every fas row with type 1 and a positive content value inside a database transaction, maps
 * each into a Fas, and reports the list through a FasSizeDeliverer, so the total equals the number
 * of rows read. The SQL has no LIMIT and no ORDER BY, so the order is whatever SQLite returns. The
 * read blocks the thread running the coroutine; delivery is launched on the main dispatcher and
 * not awaited.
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

import com.zenvato.alaWad3k.kot.repo.content_db.ContentDb;




import java.util.ArrayList;








public final class FasTypeOneLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Passed unchanged to the deliverer; this loader never calls it directly.
     */
    public final ListResultCallback owner;

    public FasTypeOneLoader(ListResultCallback owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        ContentDb contentDb = ContentDb.instance;
        ViewHelper fasDao = ContentDbHelper.getDatabase().getBookmarkDao();
        fasDao.getClass();
        // The SQL has no placeholders, so the argument count is 0 and nothing is bound.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * FROM fas where type = 1 AND content > 0", 0);
        ((RoomDatabase) fasDao.grower).assertNotSuspendingTransaction();
        // The query runs inside a transaction that is always ended below.
        ((RoomDatabase) fasDao.grower).beginTransaction();

        ArrayList fasList;
        try {
            Cursor cursor = DBUtil.query((RoomDatabase) fasDao.grower, query, false);
            try {
                // Each lookup throws if the fas table lacks that column; the exception skips
                // setTransactionSuccessful, and both finally blocks still run.
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int normalizedNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "normalizedName");
                int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                int verIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ver");
                int kindIndex = CursorUtil.getColumnIndexOrThrow(cursor, "kind");
                int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
                int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
                int keywordsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "keywords");
                int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
                int validForGameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_valid_for_game");
                int gameNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "game_name");
                // The cursor's row count sizes the list up front; zero rows give an empty list
                // that is still delivered.
                fasList = new ArrayList(cursor.getCount());

                while (cursor.moveToNext()) {
                    Fas fas = new Fas();
                    fas.setId(cursor.getInt(idIndex));
                    String value;
                    // Text columns are checked for NULL first, so a NULL name becomes a null
                    // String on the Fas rather than a read error.
                    if (cursor.isNull(nameIndex)) {
                        value = null;
                    } else {
                        value = cursor.getString(nameIndex);
                    }

                    fas.setName(value);
                    if (cursor.isNull(normalizedNameIndex)) {
                        value = null;
                    } else {
                        value = cursor.getString(normalizedNameIndex);
                    }

                    fas.setNormalizedName(value);
                    // Always 1 for rows returned here, because of the WHERE clause.
                    fas.setType(cursor.getInt(typeIndex));
                    fas.setVer(cursor.getInt(verIndex));
                    fas.setKind(cursor.getInt(kindIndex));
                    fas.setImageWidth(cursor.getInt(widthIndex));
                    fas.setImageHeight(cursor.getInt(heightIndex));
                    if (cursor.isNull(keywordsIndex)) {
                        value = null;
                    } else {
                        value = cursor.getString(keywordsIndex);
                    }

                    // The keywords column is what goes into setSourceName.
                    fas.setSourceName(value);
                    // The content column is stored through setFrom; the WHERE clause only admits
                    // rows with content greater than 0.
                    fas.setFrom(cursor.getInt(contentIndex));
                    cursor.getInt(validForGameIndex);
                    if (cursor.isNull(gameNameIndex)) {
                        value = null;
                    } else {
                        value = cursor.getString(gameNameIndex);
                    }

                    Fas.checkValue(value);
                    fasList.add(fas);
                }

                ((RoomDatabase) fasDao.grower).setTransactionSuccessful();
            } finally {
                // Cursor and pooled query are released while the transaction is still open;
                // setTransactionSuccessful is reached only when every row was read without an
                // exception, and endTransaction in the outer finally runs in every case.
                cursor.close();
                query.release();
            }
        } finally {
            ((RoomDatabase) fasDao.grower).endTransaction();
        }

        // Launch a coroutine that hands the loaded list to the owner.
        // FasSizeDeliverer reports fasList.size() as the total.
        FasSizeDeliverer deliverer = new FasSizeDeliverer(this.owner, fasList, (Continuation) null);
        // The returned job is not kept, so delivery cannot be cancelled or awaited from here.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, deliverer);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Copies only the owner into a new loader for the given completion; the value argument is
        // ignored.
        return new FasTypeOneLoader(this.owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs the transaction, the read and the launch synchronously inside this call before
        // returning Unit.
        FasTypeOneLoader loader = (FasTypeOneLoader) this.create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }
}
