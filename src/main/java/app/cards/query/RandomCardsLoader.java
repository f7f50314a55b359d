package app.cards.query;

import android.database.Cursor;

import app.config.Fas;
import app.data.ContentDbHelper;
import app.db.ViewHelper;
import bo.g1_2;
import bo.m1_2;
import java.util.ArrayList;

/**
 * Loads up to limit random type-1 cards with positive content and counts all such cards. Both the
 * list and the count are then handed to a TemplateDeliverer.
 */
public final class RandomCardsLoader extends nn.i_2 implements sn.p_2 {
	public final int limit;

	public final ListResultCallback repository;

	public RandomCardsLoader(int limit, ListResultCallback repository, ln.f_2 continuation) {
		super(continuation);
		this.limit = limit;
		this.repository = repository;
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		// Builds a fresh copy for the given scope and continuation and runs it to the end,
		// returning the unit value.
		RandomCardsLoader loader = (RandomCardsLoader) create((bo.v_2) scope, (ln.f_2) continuation);
		hn.m_2 unit = hn.m_2.a;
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
		q1.e0_2 query;
		ViewHelper viewHelper1;
		Cursor raw1;
		q1.e0_2 query1;
		int count;
		bo.a_2 task;
		try {
			o3.l_2.o(result);

			viewHelper = ContentDbHelper.getDatabase().fasDao();
			// ORDER BY RANDOM() picks a new subset on each run. The single placeholder is bound to
			// limit, so a limit of 0 gives an empty list.
			query = q1.e0_2.f(1, "Select * From  fas where type = 1 AND content > 0 ORDER BY RANDOM() LIMIT ?");
			query.bindLong(1, limit);
			((q1.a0_2) viewHelper.target).b();
			raw1 = m3.h_2.s((q1.a0_2) viewHelper.target, query, false);
			try {
				idColumn = j3.g0_2.w(raw1, "id");
				nameColumn = j3.g0_2.w(raw1, "name");
				normalizedNameColumn = j3.g0_2.w(raw1, "normalizedName");
				typeColumn = j3.g0_2.w(raw1, "type");
				verColumn = j3.g0_2.w(raw1, "ver");
				kindColumn = j3.g0_2.w(raw1, "kind");
				widthColumn = j3.g0_2.w(raw1, "width");
				heightColumn = j3.g0_2.w(raw1, "height");
				keywordsColumn = j3.g0_2.w(raw1, "keywords");
				contentColumn = j3.g0_2.w(raw1, "content");
				isValidForGameColumn = j3.g0_2.w(raw1, "is_valid_for_game");
				gameNameColumn = j3.g0_2.w(raw1, "game_name");
				// Sized from the cursor's row count so adding rows never grows the list.
				list = new ArrayList(raw1.getCount());
				while (raw1.moveToNext()) {
					Fas fas = new Fas();
					fas.id = raw1.getInt(idColumn);
					fas.setName(raw1.isNull(nameColumn) ? null : raw1.getString(nameColumn));
					fas.setNormalizedName(raw1.isNull(normalizedNameColumn) ? null : raw1.getString(normalizedNameColumn));
					fas.type = raw1.getInt(typeColumn);
					fas.ver = raw1.getInt(verColumn);
					fas.kind = raw1.getInt(kindColumn);
					fas.imageWidth = raw1.getInt(widthColumn);
					fas.imageHeight = raw1.getInt(heightColumn);
					fas.setSourceName(raw1.isNull(keywordsColumn) ? null : raw1.getString(keywordsColumn));
					fas.from = raw1.getInt(contentColumn);
					raw1.getInt(isValidForGameColumn);
					Fas.checkValue(raw1.isNull(gameNameColumn) ? null : raw1.getString(gameNameColumn));
					list.add(fas);
				}
			} catch (Throwable th) {
				raw1.close();
				query.g();
				throw th;
			}
			raw1.close();
			query.g();
			viewHelper1 = ContentDbHelper.getDatabase().fasDao();
			// Uses the same filter as the random query, so count is the size of the whole pool,
			// not of the list. For example, limit 5 with 40 matching rows gives 5 cards and a
			// count of 40.
			query1 = q1.e0_2.f(0, "Select COUNT(id) FROM fas where type = 1 AND content > 0");
			((q1.a0_2) viewHelper1.target).b();
			raw1 = m3.h_2.s((q1.a0_2) viewHelper1.target, query1, false);
			try {
				// An empty result gives a count of 0 instead of failing.
				count = raw1.moveToFirst() ? raw1.getInt(0) : 0;
			} finally {
				raw1.close();
				query1.g();
			}
			go.d_2 dispatcher = bo.e0_2.a;
			ln.k_2 context = fo.n_2.a;
			TemplateDeliverer deliverer = new TemplateDeliverer(count, this.repository, list, null);
			ln.l_2 emptyContext = ln.l_2.a;
			// 2 & 1 is 0, so context keeps its value. 2 & 2 is 2, so mode is always 1 and the m1_2
			// branch below is the one taken.
			if ((2 & 1) != 0) {
				context = emptyContext;
			}
			int mode;
			if ((2 & 2) != 0) {
				mode = 1;
			} else {
				mode = 0;
			}
			ln.k_2 newContext = p9.j_2.f(emptyContext, context, true);
			go.d_2 dispatcher1 = bo.e0_2.a;
			if (newContext != dispatcher1 && newContext.k(t9.a_2.y) == null) {
				newContext = newContext.j(dispatcher1);
			}
			task = mode == 2 ? new g1_2(newContext, deliverer) : new m1_2(newContext, true);
			task.S(mode, task, deliverer);
			return hn.m_2.a;
		} catch (Throwable th) {
			throw rethrow(th);
		}
	}

	@Override
	public final ln.f_2 create(Object value, ln.f_2 completion) {
		// The value argument is ignored; only limit and repository carry over to the new instance.
		return new RandomCardsLoader(this.limit, this.repository, completion);
	}

	// Rethrows any throwable unchanged without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
