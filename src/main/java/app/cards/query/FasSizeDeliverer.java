package app.cards.query;

import java.util.List;

import ln.f_2;

import nn.i_2;

import sn.p_2;

import bo.v_2;

import hn.m_2;

import o3.l_2;

/**
 * Delivers items with their own size as the total, so the count always matches the list. An empty
 * list is reported as 0.
 */
public final class FasSizeDeliverer extends i_2 implements p_2 {
    public final List items;
    public final ListResultCallback owner;

    public FasSizeDeliverer(ListResultCallback owner, List items, f_2 completion) {
        super(completion);
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        l_2.o(result);
        int size = this.items.size();
        this.owner.onLoaded(size, this.items);
        return m_2.a;
    }

    @Override
    public final f_2 create(Object value, f_2 completion) {
        // Same owner and items, rebound to the new completion.
        return new FasSizeDeliverer(this.owner, this.items, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        FasSizeDeliverer deliverer = (FasSizeDeliverer) this.create((v_2) scope, (f_2) completion);
        m_2 unit = m_2.a;
        deliverer.invokeSuspend(unit);
        return unit;
    }
}
