/*
 * An abstract data-binding base for an authentication screen. It holds final references to the
 * layout's logo and back images, its container frame, and its left, center and right rows. It also
 * has a public activity slot that this class never reads, and a subclass is left to do the binding
 * itself.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.zenvato.alaWad3k.kot.ui.activty.AuthActivity;

public abstract class AuthActivityBinding extends ViewDataBinding {

    public final ImageView backImage;


    public final LinearLayout centerLayout;
    public final FrameLayout containerLayout;
    public final ImageView logoImage;


    public final LinearLayout leftLayout;


    public final LinearLayout rightLayout;

    /**
     * This class never assigns it, so it stays null until outside code sets it.
     */
    public AuthActivity mActivity;

    public AuthActivityBinding(Object _bindingComponent, View _root, ImageView logoImage, ImageView backImage, FrameLayout containerLayout, LinearLayout leftLayout, LinearLayout centerLayout, LinearLayout rightLayout) {
        // The 0 passed here is the observed-field count, so this binding watches no observable
        // fields.
        super(_bindingComponent, _root, 0);
        this.logoImage = logoImage;
        this.backImage = backImage;
        this.containerLayout = containerLayout;
        this.leftLayout = leftLayout;
        this.centerLayout = centerLayout;
        this.rightLayout = rightLayout;
    }

}
