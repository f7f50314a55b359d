/*
 * Base binding that stores a single RecyclerView for subclasses and declares no observed fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewBinding  extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public RecyclerViewBinding(Object object, View view, RecyclerView recyclerView) {
        super(object, view, 0);
        this.recyclerView = recyclerView;
    }


}
