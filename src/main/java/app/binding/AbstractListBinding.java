/*
 * Declares the typed view references shared by list-style layouts, including a nested
 * BaseLikeBinding for an included section. Binding logic is left to subclasses. A concrete binding
 * maps its views and passes them in order to the constructor, which stores each one in a final
 * field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractListBinding extends ViewDataBinding {

    // views
    public final RecyclerView recyclerView;
    public final LinearLayout buttonsLayout;
    public final ImageView imageView;
    /**
     * This is an included layout's own binding rather than a plain view, so its child views are
     * reached through it.
     */
    public final BaseLikeBinding sectionView;
    public final ConstraintLayout rootLayout;
    public final ImageView closeImage;
    public final TextView titleView;
    public final LinearLayout footerLayout;
    public final TextView subtitleView;
    public final RecyclerView secondaryRecyclerView;
    public final ImageView secondaryImage;
    public final TextView secondaryTitle;

    public AbstractListBinding(Object component, View root, RecyclerView recyclerView, LinearLayout buttonsLayout, ImageView imageView, BaseLikeBinding sectionView, ConstraintLayout rootLayout, ImageView closeImage, TextView titleView, LinearLayout footerLayout, TextView subtitleView, RecyclerView secondaryRecyclerView, ImageView secondaryImage, TextView secondaryTitle) {
        // Reserves one local observable field slot, unlike the image-detail base, which reserves
        // none.
        super(component, root, 1);
        this.recyclerView = recyclerView;
        this.buttonsLayout = buttonsLayout;
        this.imageView = imageView;
        this.sectionView = sectionView;
        this.rootLayout = rootLayout;
        this.closeImage = closeImage;
        this.titleView = titleView;
        this.footerLayout = footerLayout;
        this.subtitleView = subtitleView;
        this.secondaryRecyclerView = secondaryRecyclerView;
        this.secondaryImage = secondaryImage;
        this.secondaryTitle = secondaryTitle;
    }
}
