/*
 * Abstract binding for a form with name and email inputs, each inside a TextInputLayout. It also
 * holds a title, an icon, confirm, cancel and action buttons, and a LogoRequestFragment view model
 * that the constructor leaves null.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import app.callbacks.LogoRequestFragment;

public abstract class InputFormBinding extends ViewDataBinding {
    public final Button actionButton;
    public final Button cancelButton;
    public final Button confirmButton;
    public final AppCompatEditText emailInput;
    public final TextInputLayout emailInputLayout;
    public final ImageView iconImage;
    public final AppCompatEditText nameInput;
    public final TextInputLayout nameInputLayout;
    public LogoRequestFragment mViewModel;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;

    /**
     * Views are taken by position: title, confirm button, cancel button, name input and its
     * layout, email input and its layout, root layout, action button, then icon. A caller swapping
     * same-typed arguments would still compile but bind the wrong views.
     */
    public InputFormBinding(Object obj, View view, TextView textView, Button button, Button button2, AppCompatEditText appCompatEditText, TextInputLayout textInputLayout, AppCompatEditText appCompatEditText2, TextInputLayout textInputLayout2, ConstraintLayout constraintLayout, Button button3, ImageView imageView) {
        super(obj, view, 0);
        this.titleText = textView;
        this.confirmButton = button;
        this.cancelButton = button2;
        this.nameInput = appCompatEditText;
        this.nameInputLayout = textInputLayout;
        this.emailInput = appCompatEditText2;
        this.emailInputLayout = textInputLayout2;
        this.rootLayout = constraintLayout;
        this.actionButton = button3;
        this.iconImage = imageView;
    }

}
