/*
 * Abstract data-binding holder for four corner RelativeLayouts. A subclass resolves them from the
 * inflated layout.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.zenvato.alaWad3k.kot.ui.view.other.ZoomImageView;

public abstract class GalleryBinding extends ViewDataBinding {
   public final RelativeLayout bottomLeft;
   public final RelativeLayout bottomRight;
   public final RelativeLayout topLeft;
   public final RelativeLayout topRight;
   /**
    * Not passed to the constructor and not final, so it stays null until code outside the binding
    * sets it.
    */
   public ZoomImageView zoomImage;

   public GalleryBinding(Object bindingComponent, View root, RelativeLayout topLeft, RelativeLayout topRight, RelativeLayout bottomLeft, RelativeLayout bottomRight) {
      super(bindingComponent, root, 0);
      this.topLeft = topLeft;
      this.topRight = topRight;
      this.bottomLeft = bottomLeft;
      this.bottomRight = bottomRight;
   }
}
