/*
 * Runs as a coroutine body that reads up to limit random rows from the fas table where type is 1
 * and content is positive, and turns each row into a Fas. It then counts every matching row. The
 * list, that total and repository go to a TemplateDeliverer, which is launched in GlobalScope on
 * the main dispatcher. The body has no suspension point, so both queries block whatever thread
 * runs invokeSuspend. invoke builds a fresh copy through create and runs it at once.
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
import java.util.ArrayList;

public final class RandomCardsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
	/**
	 * Bound to the LIMIT placeholder: with 20 matching rows and a limit of 5, five random rows
	 * come back; in SQLite a negative limit removes the cap.
	 */
	public final int limit;

	public final ListResultCallback repository;

	public RandomCardsLoader(int limit, ListResultCallback repository, Continuation continuation) {
		super(2, continuation);
		this.limit = limit;
		this.repository = repository;
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		// create ignores the scope and copies limit and repository, so each invoke runs on a new
		// instance tied to the given continuation.
		RandomCardsLoader loader = (RandomCardsLoader) create((CoroutineScope) scope, (Continuation) continuation);
		Unit unit = Unit.INSTANCE;
		loader.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		int idColumn;
		int nameColumn;
		int normalizedNameColumn;
		int typeColumn;
		int verColumn;
		int kindColumn;
		int widthColumn;
		int heightColumn;
		int keywordsColumn;
		int contentColumn;
		int isValidForGameColumn;
		int gameNameColumn;

		ArrayList list;
		ViewHelper viewHelper;
		RoomSQLiteQuery query;
		ViewHelper viewHelper1;
		Cursor raw1;
		RoomSQLiteQuery query1;
		int count;
		try {
			// A failure carried in the resumed value is thrown here, before any database work
			// starts.
			kotlin.ResultKt.throwOnFailure(result);

			viewHelper = ContentDbHelper.getDatabase().getBookmarkDao();
			// ORDER BY RANDOM() draws a new sample on each run; the single placeholder is filled
			// with limit next.
			query = RoomSQLiteQuery.acquire("Select * From  fas where type = 1 AND content > 0 ORDER BY RANDOM() LIMIT ?", 1);
			query.bindLong(1, limit);
			((RoomDatabase) viewHelper.grower).assertNotSuspendingTransaction();
			raw1 = DBUtil.query((RoomDatabase) viewHelper.grower, query, false);
			try {
				// Each lookup throws if the result lacks that column, and the catch below then
				// frees the cursor.
				idColumn = CursorUtil.getColumnIndexOrThrow(raw1, "id");
				nameColumn = CursorUtil.getColumnIndexOrThrow(raw1, "name");
				normalizedNameColumn = CursorUtil.getColumnIndexOrThrow(raw1, "normalizedName");
				typeColumn = CursorUtil.getColumnIndexOrThrow(raw1, "type");
				verColumn = CursorUtil.getColumnIndexOrThrow(raw1, "ver");
				kindColumn = CursorUtil.getColumnIndexOrThrow(raw1, "kind");
				widthColumn = CursorUtil.getColumnIndexOrThrow(raw1, "width");
				heightColumn = CursorUtil.getColumnIndexOrThrow(raw1, "height");
				keywordsColumn = CursorUtil.getColumnIndexOrThrow(raw1, "keywords");
				contentColumn = CursorUtil.getColumnIndexOrThrow(raw1, "content");
				isValidForGameColumn = CursorUtil.getColumnIndexOrThrow(raw1, "is_valid_for_game");
				gameNameColumn = CursorUtil.getColumnIndexOrThrow(raw1, "game_name");
				// Presized to the cursor's row count, which cannot exceed limit.
				list = new ArrayList(raw1.getCount());
				while (raw1.moveToNext()) {
					Fas fas = new Fas();
					fas.setId(raw1.getInt(idColumn));
					fas.setName(raw1.isNull(nameColumn) ? null : raw1.getString(nameColumn));
					fas.setNormalizedName(raw1.isNull(normalizedNameColumn) ? null : raw1.getString(normalizedNameColumn));
					fas.setType(raw1.getInt(typeColumn));
					fas.setVer(raw1.getInt(verColumn));
					fas.setKind(raw1.getInt(kindColumn));
					fas.setImageWidth(raw1.getInt(widthColumn));
					fas.setImageHeight(raw1.getInt(heightColumn));
					// The keywords column feeds setSourceName and content feeds setFrom; SQL nulls
					// in text columns stay null.
					fas.setSourceName(raw1.isNull(keywordsColumn) ? null : raw1.getString(keywordsColumn));
					fas.setFrom(raw1.getInt(contentColumn));
					raw1.getInt(isValidForGameColumn);
					Fas.checkValue(raw1.isNull(gameNameColumn) ? null : raw1.getString(gameNameColumn));
					list.add(fas);
				}
			} catch (Throwable th) {
				// On any failure the cursor is closed and the query returned to Room before
				// rethrowing; on success the same two steps follow the loop.
				raw1.close();
				query.release();
				throw th;
			}
			raw1.close();
			query.release();
			// The count ignores limit: with 20 matching rows and limit 5, the list holds 5 entries
			// while count is 20.
			viewHelper1 = ContentDbHelper.getDatabase().getBookmarkDao();
			query1 = RoomSQLiteQuery.acquire("Select COUNT(id) FROM fas where type = 1 AND content > 0", 0);
			((RoomDatabase) viewHelper1.grower).assertNotSuspendingTransaction();
			raw1 = DBUtil.query((RoomDatabase) viewHelper1.grower, query1, false);
			try {
				// An empty cursor yields 0 instead of an error.
				count = raw1.moveToFirst() ? raw1.getInt(0) : 0;
			} finally {
				raw1.close();
				query1.release();
			}
			TemplateDeliverer deliverer = new TemplateDeliverer(count, this.repository, list, null);
			// The list and count reach the deliverer on the main dispatcher rather than on the
			// thread that ran the queries.
			BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, deliverer);
			return Unit.INSTANCE;
		} catch (Throwable th) {
			// Any throwable, checked or not, leaves unchanged through the helper below.
			throw rethrow(th);
		}
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		// The value argument is unused; only limit, repository and the new completion carry over.
		return new RandomCardsLoader(this.limit, this.repository, completion);
	}

	// Rethrows any throwable unchanged without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Erasure makes the cast unchecked, so nothing is wrapped; the return type lets callers
		// write throw rethrow(th).
		throw (T) thrown;
	}
}
