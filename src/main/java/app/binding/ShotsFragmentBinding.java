/*
 * An abstract binding base for a screenshots screen with a back image and a screenshot list. It
 * keeps a ScreenShotsFragment view model that the subclass reads when the back image is tapped.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.payment.ScreenShotsFragment;

public abstract class ShotsFragmentBinding extends ViewDataBinding {

    public final ImageView backImage;


    public final RecyclerView shotsRecycler;

    public ScreenShotsFragment mViewModel;

    public ShotsFragmentBinding(Object _bindingComponent, View _root, ImageView backImage, RecyclerView shotsRecycler) {
        super(_bindingComponent, _root, 0);
        this.backImage = backImage;
        this.shotsRecycler = shotsRecycler;
    }

    public ScreenShotsFragment getViewModel() {
        // Null until setViewModel is called.
        return mViewModel;
    }

    public void setViewModel(ScreenShotsFragment viewModel) {
        // Stores the fragment without requesting a rebind. Clicks read it when they happen, so
        // none is needed.
        mViewModel = viewModel;
    }
}
