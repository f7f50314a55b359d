/*
 * An abstract binding base for a layout whose only named view is a single RecyclerView.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding extends ViewDataBinding {

    public static final int NONE = 0;
    public final RecyclerView listRecycler;

    public RecyclerBaseBinding(Object _bindingComponent, View _root, RecyclerView listRecycler) {
        super(_bindingComponent, _root, 0);
        // No observable fields are tracked, because the count passed above is 0.
        this.listRecycler = listRecycler;
    }

}
