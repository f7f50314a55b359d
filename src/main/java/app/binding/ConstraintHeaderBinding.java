/*
 * Abstract binding holding a header's root ConstraintLayout, title text and divider view plus a
 * SubscriptionDetailsFragment, and exposing them through getters under other names.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.payment.SubscriptionDetailsFragment;

public abstract class ConstraintHeaderBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final View divider;
    public SubscriptionDetailsFragment mViewModel;

    public ConstraintHeaderBinding(Object obj, View view, ConstraintLayout constraintLayout, TextView textView, View view2) {
        super(obj, view, 0);
        this.rootLayout = constraintLayout;
        this.titleText = textView;
        this.divider = view2;
    }

    /** The dimmed backdrop behind the card (the divider slot). */
    public View getBackdrop() {
        return divider;
    }

    /**
     * Returns the root layout under the drag-card name; getDetailsText below likewise returns
     * titleText.
     */
    public ConstraintLayout getCreationFragmentDragCard() {
        return rootLayout;
    }

    public TextView getDetailsText() {
        return titleText;
    }

    /**
     * Only stores the fragment; nothing here schedules a rebind, so the call alone leaves the
     * views unchanged.
     */
    public void setFragment(SubscriptionDetailsFragment fragment) {
        mViewModel = fragment;
    }
}
