/*
 * An abstract binding base for an item layout with a root container, a title and a divider. It
 * keeps a DevicesResetFragment slot with a plain getter and setter.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.payment.DevicesResetFragment;

public abstract class ItemBaseBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final View dividerView;

    public final TextView titleText;
    /**
     * Set and read only through setFragment and getFragment in this class.
     */
    public DevicesResetFragment mViewModel;

    public ItemBaseBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout, TextView titleText, View dividerView) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.dividerView = dividerView;
    }

    public DevicesResetFragment getFragment() {
        return mViewModel;
    }

    public void setFragment(DevicesResetFragment fragment) {
        // Just assigns the field. Nothing here requests a rebind.
        mViewModel = fragment;
    }
}
