/*
 * Abstract data-binding holder for an action bar's container, image button, divider and label.
 * Subclasses look these views up and pass them in. The viewModel field is mutable and left for
 * callers to assign after construction.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.imageedit2.ImageOptionsHolder;

public abstract class ActionBarBinding2 extends ViewDataBinding {
   public static final int NONE = 0;
   public final ImageButton button;
   public final LinearLayout container;
   public final View divider;
   public ImageOptionsHolder viewModel;
   public final TextView label;

   public ActionBarBinding2(Object bindingComponent, View root, LinearLayout container, ImageButton button, View divider, TextView label) {
      super(bindingComponent, root, 0);
      this.container = container;
      this.button = button;
      this.divider = divider;
      this.label = label;
   }
}
