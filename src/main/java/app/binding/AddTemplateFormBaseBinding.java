/*
 * Holds the views of a template-request form as final references: the templateDescField, fasField
 * and peopleField inputs, two of their layouts, a header, an image preview with its hint text and
 * a submit button. It also holds a mutable viewModel that points at the RequestTemplateFragment
 * handling the form. A concrete subclass pulls the views out of the inflated layout and passes
 * them up.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.zenvato.alaWad3k.kot.ui.view.other.HeaderView;
import com.google.android.material.textfield.TextInputLayout;

import app.callbacks.RequestTemplateFragment;

public abstract class AddTemplateFormBaseBinding extends ViewDataBinding {
    public final Button submitButton;
    public final TextView imageUploadHint;
    public final TextInputLayout fasLayout;
    public final AppCompatEditText peopleField;
    public final AppCompatEditText fasField;
    public final AppCompatEditText templateDescField;
    public final TextInputLayout peopleLayout;
    public final HeaderView header;
    public final ImageView imageView;
    /**
     * Not final and not set by the constructor, so it stays null until assigned elsewhere.
     */
    public RequestTemplateFragment viewModel;

    /**
     * The parameters arrive in a different order from the field declarations, so subclasses must
     * pass views in this exact sequence. The 0 tells ViewDataBinding there are no observable local
     * fields.
     */
    public AddTemplateFormBaseBinding(Object obj, View view, AppCompatEditText appCompatEditText, TextInputLayout textInputLayout, HeaderView headerView, TextView textView, AppCompatEditText appCompatEditText2, TextInputLayout textInputLayout2, Button button, ImageView imageView, AppCompatEditText appCompatEditText3) {
        super(obj, view, 0);
        this.fasField = appCompatEditText;
        this.fasLayout = textInputLayout;
        this.header = headerView;
        this.imageUploadHint = textView;
        this.peopleField = appCompatEditText2;
        this.peopleLayout = textInputLayout2;
        this.submitButton = button;
        this.imageView = imageView;
        this.templateDescField = appCompatEditText3;
    }
}
