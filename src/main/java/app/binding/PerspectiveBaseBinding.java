/*
 * An abstract binding base for a perspective editing dialog. It holds the perspective view, three
 * image views, and a slot for the owning PerspectiveDialogFragment.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.zenvato.alaWad3k.custom_view.perspective_view.PerspectiveView;
import app.colors.PerspectiveDialogFragment;

public abstract class PerspectiveBaseBinding extends ViewDataBinding {
    public final PerspectiveView perspectiveView;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;
    /**
     * Never read or written by this class, so outside code sets it.
     */
    public PerspectiveDialogFragment mViewModel;


    public PerspectiveBaseBinding(Object _bindingComponent, View _root, ImageView firstImage, ImageView secondImage, ImageView thirdImage, PerspectiveView perspectiveView) {
        // A count of 0 means no observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.perspectiveView = perspectiveView;
    }

}
