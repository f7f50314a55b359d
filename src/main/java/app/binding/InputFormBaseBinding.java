/*
 * Declares the view fields for a form layout with an icon, an action button and a text input
 * inside a custom input layout, plus a slot for the EnterReferralCodeFragment that owns it. A
 * subclass passes the mapped views to the constructor, which stores them once. The two getters
 * expose the root layout and the icon under the names callers use.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenvato.alaWad3k.kot.ui.view.other.CustomTextInputLayout;

import referral.EnterReferralCodeFragment;

public abstract class InputFormBaseBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView iconView;
    public final Button actionButton;
    public final AppCompatEditText inputField;
    public final CustomTextInputLayout inputLayout;
    public final ConstraintLayout contentLayout;
    public final View divider;
    /**
     * Not final and not set by the constructor, so it stays null until something assigns it.
     */
    public EnterReferralCodeFragment formViewModel;
    public InputFormBaseBinding(Object object, View root, ConstraintLayout rootLayout, ImageView iconView, Button actionButton, AppCompatEditText inputField, CustomTextInputLayout inputLayout, ConstraintLayout contentLayout, View divider) {
        // Zero observed fields, so no change listeners are allocated for this binding.
        super(object, root, 0);
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.actionButton = actionButton;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.contentLayout = contentLayout;
        this.divider = divider;
    }

    /** The card that slides (creation_fragment_drag_card). */
    public ConstraintLayout getCreationFragmentDragCard() {
        return rootLayout;
    }

    /** The back button. */
    public ImageView getExit() {
        return iconView;
    }
}
