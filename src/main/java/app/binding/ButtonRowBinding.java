/*
 * Holds direct references to a row's text label, add button and a plain view, plus a settable
 * ContactProfileFragment presenter, for a data-binding subclass to fill in.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.callbacks.ContactProfileFragment;

public abstract class ButtonRowBinding extends androidx.databinding.ViewDataBinding {

    public final Button addBtn;

    public final TextView text;

    public final View view;

    public ContactProfileFragment presenter;

    public ButtonRowBinding(Object _bindingComponent, View _root, TextView text, Button addBtn,
            View view) {
        super(_bindingComponent, _root, 0);
        this.text = text;
        this.addBtn = addBtn;
        this.view = view;
    }
}
