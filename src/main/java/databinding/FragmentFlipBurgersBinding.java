/*
 * Holds the flip layout's seven image views as final fields that the constructor sets once;
 * mFragment is the only field that changes.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.colors.FlipBurgersFragment;

/**
 * Base for fragment_flip_burgers: six flip controls around the flipped image. The concrete
 * binding is app.binding.FlipImageBinding.
 */
public abstract class FragmentFlipBurgersBinding extends ViewDataBinding {
    public final ImageView firstControl;
    public final ImageView secondControl;
    public final ImageView thirdControl;
    public final ImageView fourthControl;
    public final ImageView fifthControl;
    public final ImageView sixthControl;
    public final ImageView flipImage;

    /** Null until the fragment sets itself. */
    public FlipBurgersFragment mFragment;

    /**
     * The arguments come in this order: second, first control, flip image, fourth, sixth, fifth,
     * third control; all are ImageViews, so a mix-up still compiles.
     */
    public FragmentFlipBurgersBinding(Object bindingComponent, View root, ImageView secondControl, ImageView firstControl, ImageView flipImage, ImageView fourthControl, ImageView sixthControl, ImageView fifthControl, ImageView thirdControl) {
        // Zero observable local fields, so nothing here is watched for changes.
        super(bindingComponent, root, 0);
        this.secondControl = secondControl;
        this.firstControl = firstControl;
        this.flipImage = flipImage;
        this.fourthControl = fourthControl;
        this.sixthControl = sixthControl;
        this.fifthControl = fifthControl;
        this.thirdControl = thirdControl;
    }
}
