/*
 * Holds two ConstraintLayouts, a label, an input field, a submit button and a divider, plus a
 * public view model field. Named getters act as aliases for four of the views.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.payment.VodafonePaymentFragment;

public abstract class ProfileEditBinding extends androidx.databinding.ViewDataBinding {

    public final ConstraintLayout container;

    public final ConstraintLayout rootLayout;

    public final View divider;

    public final AppCompatEditText input;

    public final TextView label;

    public final Button submit;

    public VodafonePaymentFragment viewModel;

    public ProfileEditBinding(Object _bindingComponent, View _root, ConstraintLayout container,
            TextView label, AppCompatEditText input, ConstraintLayout rootLayout, Button submit,  View divider) {
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.input = input;
        this.label = label;
        this.submit = submit;
    }

    /**
     * Returns container, not rootLayout, so callers asking for the drag card get the first
     * ConstraintLayout constructor argument.
     */
    public ConstraintLayout getCreationFragmentDragCard() {
        return container;
    }

    public TextView getLabelText() {
        return label;
    }

    /**
     * Returns the same object as input; the getter adds no check or conversion.
     */
    public AppCompatEditText getPhoneField() {
        return input;
    }

    public Button getSubmitButton() {
        return submit;
    }
}
