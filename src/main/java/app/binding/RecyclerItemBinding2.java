/*
 * Abstract binding holding only a separator view and a RecyclerView, with no model variable; the
 * separator comes before the list in the constructor.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerItemBinding2 extends ViewDataBinding {
    public final RecyclerView itemList;
    public final View separatorView;

    public RecyclerItemBinding2(Object obj, View view, View view2, RecyclerView recyclerView) {
        super(obj, view, 0);
        this.separatorView = view2;
        this.itemList = recyclerView;
    }

}
