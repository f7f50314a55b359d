/*
 * Holds a list screen's views: a ConstraintLayout container, a divider, a footer view and a
 * RecyclerView. It also holds a mutable viewModel typed as CreationMainFragment.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.creation.CreationMainFragment;

public abstract class ContentListBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final View divider;
    public final View footer;
    public final RecyclerView recyclerView;
    public CreationMainFragment viewModel;

    /**
     * view2 becomes divider and view3 becomes footer. The 0 means no observable local fields.
     */
    public ContentListBinding(Object obj, View view, ConstraintLayout constraintLayout, View view2, RecyclerView recyclerView, View view3) {
        super(obj, view, 0);
        this.container = constraintLayout;
        this.divider = view2;
        this.recyclerView = recyclerView;
        this.footer = view3;
    }
}
