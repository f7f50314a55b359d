/*
 * Holds a SearchHeader and the RecyclerView below it; the constructor stores both in final fields
 * and passes zero observable fields, so nothing here binds data.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvato.alaWad3k.kot.ui.view.other.SearchHeader;

/**
 * Base binding for a list with a search header.
 */
public abstract class SearchListBaseBinding extends ViewDataBinding {

    public SearchListBaseBinding(Object bindingComponent ,
                                    View root ,
                                    SearchHeader headerView, RecyclerView listView

    ) {

        super(bindingComponent, root, 0);
        this.headerView = headerView;
        this.listView = listView;
    }

    public final SearchHeader headerView;
    public final RecyclerView listView;
}
