/*
 * Vertical, non-reversed GridLayoutManager whose c() always returns false and whose c(recycler,
 * state) runs the superclass version inside a try.
 */
package com.zenvato.alaWad3k.Utitltes.other;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Grid layout manager that ignores exceptions thrown while laying out.
 */
public class GridLayoutManagerEXT extends GridLayoutManager {
    public GridLayoutManagerEXT(Context context, int spanCount) {
        super(context, spanCount, VERTICAL, false);
    }

    @Override
    public final boolean c() {
        return false;
    }

    /**
     * Any Exception from super.c is dropped, and the method returns normally with whatever state
     * the superclass reached; an Error is not caught and still propagates.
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
