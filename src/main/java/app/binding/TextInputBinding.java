/*
 * Holds an edit field, four buttons and three text views for a subclass to supply, plus a public
 * GamesTabFragment view model that nothing in this class reads or binds.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import app.games.GamesTabFragment;

public abstract class TextInputBinding extends androidx.databinding.ViewDataBinding {

    public final AppCompatEditText inputEdit;

    public final Button primaryButton;

    public final Button secondaryButton;

    public final Button tertiaryButton;

    public final Button quaternaryButton;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView messageText;

    public GamesTabFragment viewModel;

    public TextInputBinding(Object _bindingComponent, View _root, AppCompatEditText inputEdit,
            Button primaryButton, Button secondaryButton, Button tertiaryButton,  Button quaternaryButton, TextView titleText,
            TextView subtitleText, TextView messageText) {
        // The fields are final and assigned only here, so the view references cannot be swapped
        // after construction. The zero means there are no observable local fields.
        super(_bindingComponent, _root, 0);
        this.inputEdit = inputEdit;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.quaternaryButton = quaternaryButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.messageText = messageText;
    }

}
