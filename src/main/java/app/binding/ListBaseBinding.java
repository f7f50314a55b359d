/*
 * Holds the single RecyclerView of a plain list; the constructor stores it and passes zero
 * observable fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for a plain list.
 */
public abstract class ListBaseBinding extends ViewDataBinding {

    /**
     * Assigned in a static block, so it is not a compile-time constant and each read goes through
     * this class.
     */
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }


    public ListBaseBinding(Object bindingComponent ,
                              View root ,
                              final RecyclerView listView
    ) {
        super(bindingComponent, root, 0);
        this.listView = listView;
    }

    public final RecyclerView listView;
}
