/*
 * Holds the views of the stretch screen as final fields, with the fragment as the one mutable
 * reference. No observable fields are registered, so the binding never rebinds on its own.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.colors.StretchDialogFragment;

/**
 * Base for fragment_stretch: six clickable images, the stretched image and a separator. The
 * concrete binding is FlippedImageBindingImpl.
 */
public abstract class StretchBinding extends ViewDataBinding {
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final ImageView imageFour;
    public final ImageView imageFive;
    public final ImageView imageSix;
    public final ImageView stretchImage;
    public final View separator;

    /** Null until the fragment sets itself. */
    public StretchDialogFragment mViewModel;

    /**
     * The parameters do not follow the field order. They run two, three, five, one, stretch, six,
     * four, separator, so a caller passing views by position must keep this order or the images
     * land in the wrong fields.
     */
    public StretchBinding(Object bindingComponent, View root, ImageView imageTwo, ImageView imageThree, ImageView imageFive, ImageView imageOne, ImageView stretchImage, ImageView imageSix, ImageView imageFour, View separator) {
        super(bindingComponent, root, 0);
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFive = imageFive;
        this.imageOne = imageOne;
        this.stretchImage = stretchImage;
        this.imageSix = imageSix;
        this.imageFour = imageFour;
        this.separator = separator;
    }
}
