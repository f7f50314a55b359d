/*
 * Holds the eight views of the subscription detail screen and a SubscribeFragment, and exposes
 * three of the views again through getters. The constructor stores each view in a final field;
 * nothing here binds data or sets listeners.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.payment.SubscribeFragment;

/**
 * Base binding for the subscription detail screen.
 */
public abstract class DetailBaseBinding extends ViewDataBinding {

    /**
     * Only stored: neither this field nor setViewModel marks the binding dirty or triggers a
     * rebind.
     */
    public SubscribeFragment viewModel;


    public DetailBaseBinding(Object bindingComponent ,
                                View root ,
                                final ConstraintLayout rootLayout ,
                                final TextView titleText ,
                                final TextView subtitleText ,
                                final ConstraintLayout contentLayout ,
                                final View divider ,
                                final Button primaryButton ,
                                final Button secondaryButton ,
                                final TextView messageText
    ) {

        // Zero observable fields are passed, so no field change ever schedules a rebind.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.messageText = messageText;
    }

    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ConstraintLayout contentLayout;
    public final View divider;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final TextView messageText;

    public void setViewModel(SubscribeFragment viewModel) {
        this.viewModel = viewModel;
    }

    /** The card that slides (creation_fragment_drag_card). */
    public ConstraintLayout getCreationFragmentDragCard() {
        // Returns the same object as rootLayout, so both names reach one view.
        return rootLayout;
    }

    /** Pays by mobile wallet: opens the cash payment screen (action 1). */
    public Button getSubscribeCash() {
        // Same object as primaryButton.
        return primaryButton;
    }

    /** Pays through the store (action 2). */
    public Button getSubscribeButton() {
        // Same object as secondaryButton.
        return secondaryButton;
    }
}
