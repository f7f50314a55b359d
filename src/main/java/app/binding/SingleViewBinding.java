/*
 * Base binding with only a root view and a public LogoutViewHolder reference that is null until
 * assigned; it reserves no observable fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui.adapters.LogoutViewHolder;

public abstract class SingleViewBinding extends ViewDataBinding {
   public static final int defaultIndex = 0;
   public LogoutViewHolder viewModel;

   public SingleViewBinding(Object bindingComponent, View root) {
      super(bindingComponent, root, 0);
   }
}
