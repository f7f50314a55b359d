package app.cards.query;

import android.database.Cursor;

import app.config.Actor;
import app.data.ContentDbHelper;
import app.db.ActorDao;
import bo.g1_2;
import bo.m1_2;
import com.zenvato.alaWad3k.kot.repo.content_db.ContentDb;

import java.util.ArrayList;
import java.util.List;

/**
 * Coroutine body that loads up to limit random actors marked valid for the game, optionally
 * limited to the given kinds, then hands the list to repo from a separately launched coroutine.
 */
public final class RandomActorLoader extends nn.i_2 implements sn.p_2 {
    public final List kinds;
    public final int limit;
    public final ListResultCallback repo;

    public RandomActorLoader(int limit, ListResultCallback repo, List kinds, ln.f_2 completion) {
        super(completion);
        this.kinds = kinds;
        this.limit = limit;
        this.repo = repo;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        // Runs a fresh copy made by create, so the stored arguments are reused unchanged; the
        // return value is always unit, never the loaded list.
        RandomActorLoader loader = (RandomActorLoader) create(coroutineScope, (ln.f_2) completion);
        hn.m_2 unit = hn.m_2.a;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        o3.l_2.o(result);
        List kinds = this.kinds;
        boolean empty = kinds.isEmpty();
        int limit = this.limit;
        ArrayList list;
        // An empty kinds list means no kind filter, so every valid actor can be picked.
        if (empty) {
            ContentDb current = ContentDb.instance;
            ActorDao dao = ContentDbHelper.getDatabase().getPageDao();
            q1.e0_2 query = q1.e0_2.f(1, "SELECT * FROM actor WHERE is_valid_for_game == true ORDER BY RANDOM() LIMIT ?");
            // Zero gives an empty list; in SQLite a negative LIMIT means no upper bound.
            query.bindLong(1, limit);
            ((q1.a0_2) dao.database).b();
            Cursor cursor = m3.h_2.s((q1.a0_2) dao.database, query, false);
            try {
                int idxId = j3.g0_2.w(cursor, "id");
                int idxName = j3.g0_2.w(cursor, "name");
                int idxVer = j3.g0_2.w(cursor, "ver");
                int idxNormalizedName = j3.g0_2.w(cursor, "normalizedName");
                int idxWidth = j3.g0_2.w(cursor, "width");
                int idxHeight = j3.g0_2.w(cursor, "height");
                int idxContent = j3.g0_2.w(cursor, "content");
                int idxKind = j3.g0_2.w(cursor, "kind");
                int idxIsValidForGame = j3.g0_2.w(cursor, "is_valid_for_game");
                // Sized from the row count so the list never has to grow while filling.
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    Actor cur = new Actor();
                    cur.id = cursor.getInt(idxId);
                    cur.setName(cursor.isNull(idxName) ? null : cursor.getString(idxName));
                    cur.ver = cursor.getInt(idxVer);
                    cur.setNormalizedName(cursor.isNull(idxNormalizedName) ? null : cursor.getString(idxNormalizedName));
                    cur.imageWidth = cursor.getInt(idxWidth);
                    cur.imageHeight = cursor.getInt(idxHeight);
                    cur.extra = cursor.getInt(idxContent);
                    // kind is nullable, and getInt would turn NULL into 0, so the null check keeps
                    // extraId null instead.
                    cur.extraId = cursor.isNull(idxKind) ? null : Integer.valueOf(cursor.getInt(idxKind));
                    // Every row already passed the is_valid_for_game filter, so this is true for
                    // each actor read here.
                    cur.genre = cursor.getInt(idxIsValidForGame) != 0;
                    list.add(cur);
                }
            } finally {
                // Runs even if mapping a row throws, so the cursor and the query are always
                // released.
                cursor.close();
                query.g();
            }
        } else {
            ContentDb current = ContentDb.instance;
            ActorDao dao = ContentDbHelper.getDatabase().getPageDao();
            StringBuilder builder = u.h_2.d("SELECT * FROM actor WHERE is_valid_for_game == true AND kind IN (");
            int size = kinds.size();
            // The IN list must hold exactly one placeholder per kind, because the same size drives
            // the bindings below.
            o3.d_2.c(size, builder);
            String sql = builder.append(") ORDER BY RANDOM() LIMIT ?").toString();
            // The limit is bound after all kind placeholders.
            int limitIndex = size + 1;
            // With three kinds the statement takes four arguments: the kinds at 1 to 3 and the
            // limit at 4.
            q1.e0_2 query = q1.e0_2.f(limitIndex, sql);
            int argIndex = 1;
            for (Integer kind : (List<Integer>) kinds) {
                // A null kind is bound as SQL NULL; "kind IN (NULL)" matches no row, so a null
                // entry adds nothing.
                if (kind == null) {
                    query.bindNull(argIndex);
                } else {
                    query.bindLong(argIndex, kind.intValue());
                }
                // Bindings start at 1 and follow list order, so kinds must not be reordered
                // between building the SQL and binding.
                argIndex++;
            }
            query.bindLong(limitIndex, limit);
            ((q1.a0_2) dao.database).b();
            Cursor cursor = m3.h_2.s((q1.a0_2) dao.database, query, false);
            try {
                int idxId = j3.g0_2.w(cursor, "id");
                int idxName = j3.g0_2.w(cursor, "name");
                int idxVer = j3.g0_2.w(cursor, "ver");
                int idxNormalizedName = j3.g0_2.w(cursor, "normalizedName");
                int idxWidth = j3.g0_2.w(cursor, "width");
                int idxHeight = j3.g0_2.w(cursor, "height");
                int idxContent = j3.g0_2.w(cursor, "content");
                int idxKind = j3.g0_2.w(cursor, "kind");
                int idxIsValidForGame = j3.g0_2.w(cursor, "is_valid_for_game");
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    Actor cur = new Actor();
                    cur.id = cursor.getInt(idxId);
                    cur.setName(cursor.isNull(idxName) ? null : cursor.getString(idxName));
                    cur.ver = cursor.getInt(idxVer);
                    cur.setNormalizedName(cursor.isNull(idxNormalizedName) ? null : cursor.getString(idxNormalizedName));
                    cur.imageWidth = cursor.getInt(idxWidth);
                    cur.imageHeight = cursor.getInt(idxHeight);
                    cur.extra = cursor.getInt(idxContent);
                    cur.extraId = cursor.isNull(idxKind) ? null : Integer.valueOf(cursor.getInt(idxKind));
                    cur.genre = cursor.getInt(idxIsValidForGame) != 0;
                    list.add(cur);
                }
            } finally {
                cursor.close();
                query.g();
            }
        }
        // Hand the result to the callback in a new coroutine.
        go.d_2 defaultDispatcher = bo.e0_2.a;
        ln.k_2 context = fo.n_2.a;
        // The notifier gets the repo and the list built above; it is the block that the new
        // coroutine runs.
        SingleListNotifier notifier = new SingleListNotifier(this.repo, list, null);
        ln.l_2 emptyContext = ln.l_2.a;
        if ((2 & 1) != 0) {
            context = emptyContext;
        }
        int start;
        if ((2 & 2) != 0) {
            start = 1;
        } else {
            start = 0;
        }
        ln.k_2 newContext = p9.j_2.f(emptyContext, context, true);
        go.d_2 dispatcher = bo.e0_2.a;
        if (newContext != dispatcher && newContext.k(t9.a_2.y) == null) {
            newContext = newContext.j(dispatcher);
        }
        bo.a_2 coroutine;
        if ((start == 2 ? 1 : 0) != 0) {
            coroutine = new g1_2(newContext, notifier);
        } else {
            coroutine = new m1_2(newContext, true);
        }
        coroutine.S(start, coroutine, notifier);
        return hn.m_2.a;
    }

    @Override
    public final ln.f_2 create(Object value, ln.f_2 completion) {
        // Copies limit, repo and kinds so every invocation works on its own instance with the new
        // completion.
        return new RandomActorLoader(this.limit, this.repo, this.kinds, completion);
    }
}
