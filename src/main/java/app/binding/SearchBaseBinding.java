/*
 * Base binding for a search screen. It stores the title, search field, empty and message texts,
 * progress bar, results list, divider and two icons supplied by a subclass, and it offers a
 * SearchHeader slot that the constructor leaves null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvato.alaWad3k.kot.ui.view.other.SearchHeader;

public abstract class SearchBaseBinding extends ViewDataBinding {

    public final TextView titleView;

    public final ConstraintLayout rootLayout;

    public final SearchView searchView;

    public final TextView emptyView;

    public final ImageView iconView;

    public final TextView messageView;

    public final ProgressBar progressBar;

    public final RecyclerView resultsRecycler;

    public final View divider;

    public final ImageView closeIcon;

    public SearchHeader searchHeader;

    public SearchBaseBinding(Object object, View view, TextView titleView, ConstraintLayout rootLayout, SearchView searchView, TextView emptyView, ImageView iconView, TextView messageView, ProgressBar progressBar, RecyclerView resultsRecycler, View divider, ImageView closeIcon) {
        // Declares zero observed fields, so the library registers no change listeners for this
        // binding.
        super(object, view, 0);
        this.titleView = titleView;
        this.rootLayout = rootLayout;
        this.searchView = searchView;
        this.emptyView = emptyView;
        this.iconView = iconView;
        this.messageView = messageView;
        this.progressBar = progressBar;
        this.resultsRecycler = resultsRecycler;
        this.divider = divider;
        this.closeIcon = closeIcon;
    }

}
