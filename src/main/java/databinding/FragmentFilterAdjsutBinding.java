/*
 * Holds the filter-adjust layout's views as final fields that the constructor sets once; mFragment
 * is the only field that changes.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.colors.FilterAdjustFragment;

/**
 * Base for fragment_filter_adjsut: six filter controls, the preview image and the banner
 * container. The concrete binding is app.binding.FilterBannerBinding.
 */
public abstract class FragmentFilterAdjsutBinding extends ViewDataBinding {
    public final ImageView firstControl;
    public final ImageView secondControl;
    public final ImageView thirdControl;
    public final ImageView fourthControl;
    public final ImageView fifthControl;
    public final ImageView sixthControl;
    public final ImageView previewImage;
    public final LinearLayout bannerContainer;

    /** Null until the fragment sets itself. */
    public FilterAdjustFragment mFragment;

    /**
     * The arguments come in this order, not the fields' order: second, fourth, third, first
     * control, preview image, fifth, sixth control, then the banner container; swapping the image
     * views still compiles but binds the wrong views.
     */
    public FragmentFilterAdjsutBinding(Object bindingComponent, View root, ImageView secondControl, ImageView fourthControl, ImageView thirdControl, ImageView firstControl, ImageView previewImage, ImageView fifthControl, ImageView sixthControl, LinearLayout bannerContainer) {
        // The zero is ViewDataBinding's count of observable local fields, so no field is watched
        // for changes.
        super(bindingComponent, root, 0);
        this.secondControl = secondControl;
        this.fourthControl = fourthControl;
        this.thirdControl = thirdControl;
        this.firstControl = firstControl;
        this.previewImage = previewImage;
        this.fifthControl = fifthControl;
        this.sixthControl = sixthControl;
        this.bannerContainer = bannerContainer;
    }
}
