/*
 * Holds a card's image, title, divider and ConstraintLayout container as final references, with no
 * variables or handlers.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageCardBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final View divider;
    public final ImageView imageView;
    public final TextView titleView;

    /**
     * The arguments come in the order image, container, divider, title; the 0 means no observable
     * local fields.
     */
    public ImageCardBinding(Object obj, View view, ImageView imageView, ConstraintLayout constraintLayout, View view2, TextView textView) {
        super(obj, view, 0);
        this.imageView = imageView;
        this.container = constraintLayout;
        this.divider = view2;
        this.titleView = textView;
    }
}
