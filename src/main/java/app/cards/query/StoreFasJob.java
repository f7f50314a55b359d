package app.cards.query;

import java.util.List;

/**
 * Coroutine body that hands items and index to repo.onLoaded; index arrives there as the page
 * argument.
 */
public final class StoreFasJob extends nn.i_2 implements sn.p_2 {
    public final int index;
    public final ListResultCallback repo;
    public final List items;

    public StoreFasJob(int index, ListResultCallback repo, List items, ln.f_2 completion) {
        super(completion);
        this.repo = repo;
        this.items = items;
        this.index = index;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object completion) {
        // Works on a fresh copy from create, so each invocation calls onLoaded once and returns
        // unit.
        StoreFasJob job = (StoreFasJob) create(coroutineScope, (ln.f_2) completion);
        hn.m_2 unit = hn.m_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final ln.f_2 create(Object value, ln.f_2 completion) {
        List items = this.items;
        return new StoreFasJob(this.index, this.repo, items, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        o3.l_2.o(result);
        List list = this.items;
        int page = this.index;
        this.repo.onLoaded(page, list);
        return hn.m_2.a;
    }
}
