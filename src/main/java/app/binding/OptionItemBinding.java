/*
 * Holds an option row's image, label and badge text views plus a public OptionViewHolder
 * presenter. Its constructor takes the root first and the binding component last, unlike the base
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.adapters.OptionViewHolder;

public abstract class OptionItemBinding extends androidx.databinding.ViewDataBinding {

    public final TextView badge;

    public final ImageView optionImage;

    public final TextView optionLabel;

    public OptionViewHolder presenter;

    public OptionItemBinding(View _root, ImageView optionImage, TextView badge,
            TextView optionLabel, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.badge = badge;
        this.optionImage = optionImage;
        this.optionLabel = optionLabel;
    }
}
