/*
 * Base binding for an option row made of a container, an image button, a separator view and a
 * label; it only stores the views a subclass supplies and binds nothing itself.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageOptionBinding extends ViewDataBinding {
   public static final int defaultIndex = 0;
   public final RelativeLayout optionLayout;
   public final ImageButton optionButton;
   public final View optionSeparator;
   public final TextView optionText;

   public ImageOptionBinding(Object bindingComponent, View root, RelativeLayout optionLayout, ImageButton optionButton, View optionSeparator, TextView optionText) {
      // Zero observable-field slots, because the row has no observed data.
      super(bindingComponent, root, 0);
      this.optionLayout = optionLayout;
      this.optionButton = optionButton;
      this.optionSeparator = optionSeparator;
      this.optionText = optionText;
   }
}
