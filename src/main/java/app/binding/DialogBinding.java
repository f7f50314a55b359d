/*
 * Abstract data-binding holder for a dialog layout's positive and negative buttons, message, icon
 * and text input, which a concrete subclass resolves and hands to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.adapters.EditSpyPlayerFragment;

public abstract class DialogBinding extends ViewDataBinding {
   /**
    * Not final and not set by the constructor, so it stays null until code outside the binding
    * assigns it.
    */
   public EditSpyPlayerFragment handler;
   public final ImageView icon;
   public final EditText input;
   public final Button negativeButton;
   public final TextView message;
   public final Button positiveButton;

   public DialogBinding(Object bindingComponent, View root, Button positiveButton, Button negativeButton, TextView message, ImageView icon, EditText input) {
      // Passing 0 tells ViewDataBinding that this binding tracks no observable fields.
      super(bindingComponent, root, 0);
      this.positiveButton = positiveButton;
      this.negativeButton = negativeButton;
      this.message = message;
      this.icon = icon;
      this.input = input;
   }
}
