/*
 * Holds final references to two ConstraintLayouts, an ImageView, a RecyclerView, a divider view
 * and a title text, plus a public ReferralListFragment that a subclass reads when it wires click
 * listeners.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import referral.ReferralListFragment;

public abstract class InviteBinding extends androidx.databinding.ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final ImageView imageView;

    public final RecyclerView recyclerView;

    public final ConstraintLayout dragContainer;

    public final View divider;

    public final TextView titleText;

    /**
     * Assigned directly by callers. While it is null, InviteDragBinding skips its click action and
     * clears the divider's listener.
     */
    public ReferralListFragment viewModel;

    public InviteBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout,
            ImageView imageView, RecyclerView recyclerView, ConstraintLayout dragContainer,  View divider, TextView titleText) {
        // The zero local-field count means that no observable fields are tracked for this binding.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.dragContainer = dragContainer;
        this.divider = divider;
        this.titleText = titleText;
    }

    /** The card that slides (creation_fragment_drag_card). */
    public ConstraintLayout getCreationFragmentDragCard() {
        return rootLayout;
    }

    /** The close button. */
    public ImageView getExit() {
        return imageView;
    }
}
