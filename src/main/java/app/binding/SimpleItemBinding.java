/*
 * Holds an icon view and a title view for a simple item; the constructor takes the root first and
 * bindingComponent last, unlike the other bindings, and reorders them for ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a simple item with an icon and a title.
 */
public abstract class SimpleItemBinding extends ViewDataBinding {

    public SimpleItemBinding(View root ,
                                final ImageView iconView ,
                                final TextView titleText ,
                                Object bindingComponent

    ) {

        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.iconView = iconView;
    }

    public final ImageView iconView;
    public final TextView titleText;
}
