/*
 * Abstract data-binding holder for a menu with two LinearLayout sections and a view that dismisses
 * it, each resolved by a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class MenuBinding2 extends ViewDataBinding {
   public final LinearLayout drawMenu;
   public final View dismissView;
   public final LinearLayout sciMenu;

   public MenuBinding2(Object bindingComponent, View root, LinearLayout drawMenu, LinearLayout sciMenu, View dismissView) {
      super(bindingComponent, root, 0);
      this.drawMenu = drawMenu;
      this.sciMenu = sciMenu;
      this.dismissView = dismissView;
   }
}
