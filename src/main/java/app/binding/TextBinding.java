/*
 * Abstract data-binding holder for a single TextView, with a viewModel field that callers assign
 * after construction.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.picker.DurationViewHolder;

public abstract class TextBinding extends ViewDataBinding {
   public final TextView text;
   public DurationViewHolder viewModel;

   public TextBinding(Object bindingComponent, View root, TextView text) {
      super(bindingComponent, root, 0);
      this.text = text;
   }
}
