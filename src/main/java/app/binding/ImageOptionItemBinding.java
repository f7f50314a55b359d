/*
 * Concrete binding for the option row layout that only wires views, with no variables, listeners
 * or observed fields. The constructor maps the views, passes them to ImageOptionBinding in the
 * base's parameter order and tags the root so the binding can be looked up from it. A rebind does
 * nothing but clear the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenvato.alaWad3k.R;

public final class ImageOptionItemBinding extends ImageOptionBinding {
   public static final SparseIntArray indexByViewId = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      // Separator, image and label are located by id into slots 1 to 3; slot 0, the row container,
      // comes from its binding tag.
      indexByViewId.put(R.id.image_option_seperator, 1);
      indexByViewId.put(R.id.image_option_image, 2);
      indexByViewId.put(R.id.image_option_text, 3);
   }

   public ImageOptionItemBinding(View root) {
      this(root, ViewDataBinding.mapBindings(null, root, 4, null, indexByViewId));

   }


   private ImageOptionItemBinding(View root, Object[] views) {
      // Slots are reordered to match the base constructor: image slot 2 is passed before separator
      // slot 1.
      super(null, root, (RelativeLayout)views[0], (ImageButton)views[2], (View)views[1], (TextView)views[3]);
      // Only the container carries a binding tag to clear; the id-mapped views have none.
      this.optionLayout.setTag(null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      // Nothing is bound, so a rebind just clears the flags, which makes hasPendingBindings return
      // false.
      synchronized(this) {
         this.dirtyFlags = 0L;
      }

   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
