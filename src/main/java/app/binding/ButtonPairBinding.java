/*
 * Base binding for a two-button layout: a subclass passes both buttons to the constructor and
 * reads the public viewModel fragment when a click arrives, while nothing here binds data.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import app.fragments.GlobalSearchFragment;

public abstract class ButtonPairBinding extends ViewDataBinding {
   public final Button firstButton;
   public final Button secondButton;
   public GlobalSearchFragment viewModel;

   public ButtonPairBinding(Object bindingComponent, View root, Button firstButton, Button secondButton) {
      super(bindingComponent, root, 0);
      this.firstButton = firstButton;
      this.secondButton = secondButton;
   }
}
