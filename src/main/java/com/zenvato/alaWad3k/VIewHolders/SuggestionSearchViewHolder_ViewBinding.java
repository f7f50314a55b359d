/*
 * Binds a SuggestionSearchViewHolder to its row view. The constructor finds R.id.searchResults in
 * source, stores it in the holder and sends its clicks to onClick, and unbind undoes each of these
 * steps.
 */
package com.zenvato.alaWad3k.VIewHolders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvato.alaWad3k.R;

public class SuggestionSearchViewHolder_ViewBinding implements Unbinder {
    private SuggestionSearchViewHolder target;

    private View viewSearchResults;

    public SuggestionSearchViewHolder_ViewBinding(final SuggestionSearchViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the message names the field and method
        // that needed the view.
        view = Utils.findRequiredView(source, R.id.searchResults, "field 'searchResults' and method 'onClick'");
        target.searchResults = Utils.castView(view, R.id.searchResults, "field 'searchResults'", TextView.class);
        viewSearchResults = view;
        // This listener ignores a click that comes too soon after one it has just passed on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SuggestionSearchViewHolder target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchResults = null;

        // Clearing the listener drops the anonymous class's hold on the holder.
        viewSearchResults.setOnClickListener(null);
        viewSearchResults = null;
    }
}
