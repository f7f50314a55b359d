/*
 * Concrete binding for a profile row with no variables or listeners. It locates the image and the
 * text by id, hands them to ProfileBinding, clears the root container's binding tag and registers
 * itself on the root view. Its rebind only resets the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenvato.alaWad3k.R;

public final class ProfileItemBinding extends ProfileBinding {
   public static final SparseIntArray indexByViewId = new SparseIntArray();
   /**
    * All bits are set initially; invalidateAll replaces them with 1, and executeBindings with 0.
    */
   public long dirtyFlags = -1L;

   static {
      indexByViewId.put(R.id.profile, 1);
      indexByViewId.put(R.id.extra_text, 2);
   }

   public ProfileItemBinding(View root) {
      this(root, ViewDataBinding.mapBindings(null, root, 3, null, indexByViewId));

   }


   private ProfileItemBinding(View root, Object[] views) {
      // Arguments follow ProfileBinding's order: root, image, text, then a null binding component.
      super(root, (ImageView)views[1], (TextView)views[2], null);
      ((ConstraintLayout)views[0]).setTag(null);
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
      synchronized(this) {
         // Clearing the flags is the whole bind, since no view depends on data.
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
