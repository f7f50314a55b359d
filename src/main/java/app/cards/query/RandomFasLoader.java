/*
 * Picks up to limit random fas rows with type 0 that are valid for a game, optionally restricted
 * to a set of kind values, and reports them through a FasSizeDeliverer whose total is the number
 * of rows picked. invokeSuspend chooses one of two queries depending on whether kinds is empty,
 * maps each row into a Fas the same way in both branches, and then launches delivery on the main
 * dispatcher. The database read blocks the thread running the coroutine, while the callback runs
 * later on the main dispatcher.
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
import java.util.Iterator;
import java.util.List;







public final class RandomFasLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Kind values to filter on; an empty list means no kind filter. Elements must be Integer or
     * null, because the binding loop casts each one.
     */
    public final List kinds;
    /**
     * Bound to the final LIMIT placeholder in both branches; 0 gives an empty result, and in
     * SQLite a negative value removes the cap.
     */
    public final int limit;
    /**
     * Passed unchanged to the deliverer; this loader never calls it directly.
     */
    public final ListResultCallback owner;

    public RandomFasLoader(int limit, ListResultCallback owner, List kinds, Continuation completion) {
        super(2, completion);
        this.kinds = kinds;
        this.limit = limit;
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        List fasList;
        ContentDb contentDb;
        // An empty kinds list takes this branch, whose SQL has no IN clause, so rows of every kind
        // are eligible.
        if (this.kinds.isEmpty()) {
            contentDb = ContentDb.instance;
            ViewHelper fasDao = ContentDbHelper.getDatabase().getBookmarkDao();
            fasDao.getClass();
            // Only the LIMIT is a placeholder, so the query is acquired with an argument count of
            // 1 and bound at index 1.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * From  fas where type = 0 AND is_valid_for_game == true ORDER BY RANDOM() LIMIT ?", 1);
            query.bindLong(1, this.limit);
            ((RoomDatabase) fasDao.grower).assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query((RoomDatabase) fasDao.grower, query, false);

            ArrayList loaded;
            try {
                // Each lookup throws if the fas table lacks that column, before any row is read;
                // the finally block still closes the cursor and releases the query.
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
                // The cursor's row count sizes the list; if the limit exceeds the matching rows,
                // the list simply holds fewer items.
                loaded = new ArrayList(cursor.getCount());

                while (cursor.moveToNext()) {
                    Fas fas = new Fas();
                    fas.setId(cursor.getInt(idIndex));
                    String value;
                    // NULL text columns become null Strings instead of being read with getString.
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
                    fas.setFrom(cursor.getInt(contentIndex));
                    cursor.getInt(validForGameIndex);
                    if (cursor.isNull(gameNameIndex)) {
                        value = null;
                    } else {
                        value = cursor.getString(gameNameIndex);
                    }

                    Fas.checkValue(value);
                    loaded.add(fas);
                }
            } finally {
                cursor.close();
                query.release();
            }

            fasList = loaded;
        } else {
            contentDb = ContentDb.instance;
            ViewHelper fasDao = ContentDbHelper.getDatabase().getBookmarkDao();
            fasDao.getClass();
            // The IN list is built from placeholders, so each kind is a bound argument rather than
            // text spliced into the SQL.
            StringBuilder sql = StringUtil.newStringBuilder().append("Select * From  fas where type = 0 AND is_valid_for_game == true AND kind IN (");
            int kindCount = this.kinds.size();
            // One placeholder per requested kind.
            StringUtil.appendPlaceholders(sql, kindCount);
            // For kinds [2, 5] the text becomes "... kind IN (?,?) ORDER BY RANDOM() LIMIT ?".
            sql.append(") ORDER BY RANDOM() LIMIT ?");
            String sqlText = sql.toString();
            // kindCount placeholders plus one for the LIMIT; for kinds [2, 5] the argument count
            // is 3.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sqlText, kindCount + 1);
            // SQLite placeholders are numbered from 1; kinds take 1 through kindCount in list
            // order, and the limit takes the next slot.
            int argIndex = 1;
            Iterator iterator = this.kinds.iterator();

            while (iterator.hasNext()) {
                Integer kind = (Integer) iterator.next();
                // A null element is bound as SQL NULL; under IN, NULL equals no row's kind, so it
                // adds no matches.
                if (kind == null) {
                    query.bindNull(argIndex);
                } else {
                    // Unboxes the Integer and widens it to long.
                    query.bindLong(argIndex, kind);
                }

                ++argIndex;
            }

            // After the loop argIndex equals kindCount + 1, the LIMIT slot; for kinds [2, 5] and
            // limit 8 this binds 8 at index 3.
            query.bindLong(argIndex, this.limit);
            ((RoomDatabase) fasDao.grower).assertNotSuspendingTransaction();
            // Row mapping below matches the empty-kinds branch column for column; a change to one
            // mapping has to be repeated in the other.
            Cursor cursor = DBUtil.query((RoomDatabase) fasDao.grower, query, false);

            ArrayList loaded;
            try {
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
                // Sized from the cursor's row count; no matching kinds give an empty list that is
                // still delivered.
                loaded = new ArrayList(cursor.getCount());

                while (cursor.moveToNext()) {
                    Fas fas = new Fas();
                    fas.setId(cursor.getInt(idIndex));
                    String value;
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

                    fas.setSourceName(value);
                    // The content column is stored through setFrom.
                    fas.setFrom(cursor.getInt(contentIndex));
                    cursor.getInt(validForGameIndex);
                    if (cursor.isNull(gameNameIndex)) {
                        value = null;
                    } else {
                        value = cursor.getString(gameNameIndex);
                    }

                    Fas.checkValue(value);
                    loaded.add(fas);
                }
            } finally {
                // Cursor closed, then the pooled query released, even when a row read throws.
                cursor.close();
                query.release();
            }

            // Both branches end with fasList set before the deliverer is built.
            fasList = loaded;
        }

        // Launch a coroutine that hands the loaded list to the owner.
        FasSizeDeliverer deliverer = new FasSizeDeliverer(this.owner, fasList, (Continuation) null);
        // Adds bo.e0_2.a to the context only when the context is not already that object and has
        // no element for t9.a_2.y.
        // Delivery runs in the launched coroutine. This method does not wait for it and returns
        // Unit.INSTANCE at once.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, deliverer);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Copies limit, owner and the same kinds list into a new loader for the given completion;
        // the value argument is ignored.
        return new RandomFasLoader(this.limit, this.owner, this.kinds, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs the whole query and the launch synchronously inside this call before returning
        // Unit.
        RandomFasLoader loader = (RandomFasLoader) this.create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }
}
