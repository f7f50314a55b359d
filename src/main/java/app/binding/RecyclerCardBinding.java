/*
 * Holds a card containing a title, a RecyclerView, an image and a divider as final references,
 * with no variables or handlers.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerCardBinding extends ViewDataBinding {
    public final View divider;
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final TextView titleView;

    /**
     * The arguments come in the order title, RecyclerView, image, divider, which differs from the
     * field order; the 0 means no observable local fields.
     */
    public RecyclerCardBinding(Object obj, View view, TextView textView, RecyclerView recyclerView, ImageView imageView, View view2) {
        super(obj, view, 0);
        this.titleView = textView;
        this.recyclerView = recyclerView;
        this.imageView = imageView;
        this.divider = view2;
    }
}
