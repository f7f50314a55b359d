/*
 * Connects LinkViewHolder to its layout and its handlers. The title and link fields are set from
 * the source by id. The card view gets a debounced click listener that calls onClick and a long
 * click listener that calls onLongClick. unbind clears the fields and removes both listeners, and
 * throws if it is called again.
 */
package com.zenvato.alaWad3k.VIewHolders;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvato.alaWad3k.R;

public class LinkViewHolder_ViewBinding implements Unbinder {
    private LinkViewHolder target;

    /**
     * Kept so that unbind can remove the two listeners set on the card view.
     */
    private View clickedView;

    public LinkViewHolder_ViewBinding(final LinkViewHolder target, View source) {
        this.target = target;

        target.title = Utils.a(source, R.id.title, "field 'title'", TextView.class);
        target.link = Utils.a(source, R.id.link, "field 'link'", TextView.class);

        // One view lookup serves the card field and both handlers; the text names all three so one
        // message covers them.
        View take = Utils.a(source, R.id.card, "field 'card', method 'onClick', and method 'onLongClick'");

        target.card = Utils.b(take, R.id.card, "field 'card'", CardView.class);

        clickedView = take;
        take.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                target.onClick();
            }
        });
        take.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View p0) {
                // The holder's return value is passed straight back, so it decides whether the
                // long click is consumed.
                return target.onLongClick();
            }
        });
    }

    @Override
    public final void unbind() {
        LinkViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.link = null;
        target.card = null;

        // The listeners are removed before the reference is dropped, so the card no longer calls
        // back into the unbound holder.
        clickedView.setOnClickListener(null);
        clickedView.setOnLongClickListener(null);
        clickedView = null;
    }
}
