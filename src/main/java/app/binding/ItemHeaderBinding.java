/*
 * Abstract data-binding holder for a header row made of an icon, a divider view and a title
 * TextView, each resolved by a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemHeaderBinding extends ViewDataBinding {
   public final View divider;
   public final ImageView icon;
   public final TextView titleText;

   public ItemHeaderBinding(Object bindingComponent, View root, ImageView icon, View divider, TextView titleText) {
      super(bindingComponent, root, 0);
      this.icon = icon;
      this.divider = divider;
      this.titleText = titleText;
   }
}
