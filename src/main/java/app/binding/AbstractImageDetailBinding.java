/*
 * Holds the typed views of an image-detail layout for concrete bindings to fill in. A subclass
 * maps the views and hands them to this constructor, which keeps each in a final field, and the
 * class also exposes a view-model slot.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.adapters.LibraryViewHolder;

import com.zenvato.alaWad3k.kot.ui.view.other.LikeButton;
import com.zenvato.alaWad3k.kot.ui.view.other.OptionButtonsLayout;
import com.zenvato.alaWad3k.kot.ui.view.other.ZoomImageView;

public abstract class AbstractImageDetailBinding extends ViewDataBinding {

    // views
    public final ConstraintLayout rootLayout;
    public final LikeButton likeButton;
    public final OptionButtonsLayout optionButtons;
    public final TextView titleView;
    public final ZoomImageView zoomImage;
    public final TextView descriptionView;
    // variables
    public LibraryViewHolder viewModel;

    /**
     * Takes the views in the order the subclass maps them and stores each unchanged. The viewModel
     * field starts null, and callers fill it in.
     */
    public AbstractImageDetailBinding(Object component, View root, ConstraintLayout rootLayout, LikeButton likeButton, OptionButtonsLayout optionButtons, TextView titleView, ZoomImageView zoomImage, TextView descriptionView) {
        // Passes zero as the number of observable fields this layout watches.
        super(component, root, 0);
        this.rootLayout = rootLayout;
        this.likeButton = likeButton;
        this.optionButtons = optionButtons;
        this.titleView = titleView;
        this.zoomImage = zoomImage;
        this.descriptionView = descriptionView;
    }
}
