/*
 * LinearLayoutManager that passes orientation and reverseLayout straight through, always returns
 * false from c(), and wraps super.c(recycler, state) in a try.
 */
package com.zenvato.alaWad3k.Utitltes.other;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Linear layout manager that ignores exceptions thrown while laying out.
 */
public class LinearLayoutManagerEXT extends LinearLayoutManager {
    public LinearLayoutManagerEXT(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public final boolean c() {
        return false;
    }


    /**
     * Catches only Exception, which is discarded so the call returns normally; an Error thrown by
     * super.c still escapes.
     */
    @Override
    public final void c(RecyclerView.p recycler, RecyclerView.t state) {
        try {
            super.c(recycler, state);
        } catch (Exception e) {
            // ignored on purpose
        }
    }
}
