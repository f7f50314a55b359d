package app.cards.query;

import java.util.List;

/**
 * Coroutine body that hands items to repo.onLoaded with the first argument always set to 1.
 */
public final class StoreDefaultJob extends nn.i_2 implements sn.p_2 {
    public final ListResultCallback repo;
    public final List items;

    public StoreDefaultJob(ListResultCallback repo, List items, ln.f_2 completion) {
        super(completion);
        this.repo = repo;
        this.items = items;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        // Works on a fresh copy from create, so each invocation calls onLoaded once and returns
        // unit.
        StoreDefaultJob job = (StoreDefaultJob) create(coroutineScope, (ln.f_2) completion);
        hn.m_2 unit = hn.m_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        o3.l_2.o(result);
        List items = this.items;
        this.repo.onLoaded(1, items);
        return hn.m_2.a;
    }

    @Override
    public final ln.f_2 create(Object value, ln.f_2 completion) {
        return new StoreDefaultJob(this.repo, this.items, completion);
    }
}
