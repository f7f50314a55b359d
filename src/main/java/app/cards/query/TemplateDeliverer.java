package app.cards.query;

import java.util.List;

import ln.f_2;

import nn.i_2;

import sn.p_2;

import bo.v_2;

import hn.m_2;

import o3.l_2;

/**
 * Hands a caller-supplied total and item list to owner.onLoaded. The total is passed unchanged and
 * not compared with items.size().
 */
public final class TemplateDeliverer extends i_2 implements p_2 {
    public final List items;
    public final ListResultCallback owner;
    public final int total;

    public TemplateDeliverer(int total, ListResultCallback owner, List items, f_2 completion) {
        super(completion);
        this.owner = owner;
        this.items = items;
        this.total = total;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        l_2.o(result);
        this.owner.onLoaded(this.total, this.items);
        return m_2.a;
    }

    @Override
    public final f_2 create(Object value, f_2 completion) {
        ListResultCallback owner = this.owner;
        List items = this.items;
        int total = this.total;
        // Same owner, items and total, rebound to the new completion.
        return new TemplateDeliverer(total, owner, items, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        TemplateDeliverer deliverer = (TemplateDeliverer) this.create((v_2) scope, (f_2) completion);
        m_2 unit = m_2.a;
        deliverer.invokeSuspend(unit);
        return unit;
    }
}
