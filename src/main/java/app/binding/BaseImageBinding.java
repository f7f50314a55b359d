/*
 * An abstract binding base for an image item that keeps the item's image view and title text, plus
 * a FilterViewHolder slot that this class never reads.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenvato.alaWad3k.kot.ui.view.other.BaseImageView;
import app.ui.adapters.FilterViewHolder;

public abstract class BaseImageBinding extends ViewDataBinding {

    public static final int NONE = 0;
    public final BaseImageView baseImage;
    public final TextView titleText;
    public FilterViewHolder mViewModel;

    public BaseImageBinding(Object _bindingComponent, View _root, BaseImageView baseImage, TextView titleText) {
        // The count of 0 means no observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.baseImage = baseImage;
        this.titleText = titleText;
    }

}
