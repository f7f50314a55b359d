/*
 * An abstract binding base for a category row with a title, a nested list, an action button, an
 * icon and a divider. A subclass fills them in and binds the click behaviour.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.CategoryViewHolder;

public abstract class CategoryBaseBinding extends ViewDataBinding {
    public final Button actionButton;
    public final TextView titleText;
    public final RecyclerView listRecycler;
    public final View dividerView;
    public final ImageView iconImage;
    /**
     * MainPageCategoryItemBinding.executeBindings reads this through super.mCallback and uses it
     * to wire the action button's click listener.
     */
    public CategoryViewHolder mCallback;


    public CategoryBaseBinding(Object _bindingComponent, View _root, TextView titleText, RecyclerView listRecycler, Button actionButton, ImageView iconImage, View dividerView) {
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.listRecycler = listRecycler;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.dividerView = dividerView;
    }

}
