/*
 * Abstract data-binding holder for one ImageView exposed as icon.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ZoomIconBinding extends ViewDataBinding {
   public final ImageView icon;

   public ZoomIconBinding(Object bindingComponent, View root, ImageView icon) {
      super(bindingComponent, root, 0);
      this.icon = icon;
   }
}
