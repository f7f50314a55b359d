/*
 * Concrete binding for a share card whose views are located by id and passed to ThumbBinding. It
 * has no variables, listeners or observed fields, so binding only clears the dirty flags. The
 * constructor clears the root container's binding tag, registers the binding on the root and
 * schedules a first rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenvato.alaWad3k.R;

public final class ShareCardBinding extends ThumbBinding {
   public static final SparseIntArray indexByViewId = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      // Four ids map to slots 1 to 4; slot 0, the root ConstraintLayout, is found through its
      // binding tag.
      indexByViewId.put(R.id.circle_layout, 1);
      indexByViewId.put(R.id.image_view_share, 2);
      indexByViewId.put(R.id.text_collage, 3);
      indexByViewId.put(R.id.text_share, 4);
   }

   public ShareCardBinding(View root) {
      this(root, ViewDataBinding.mapBindings(null, root, 5, null, indexByViewId));

   }


   private ShareCardBinding(View root, Object[] views) {
      // Passes the image from slot 2 and the two texts from slots 3 and 4.
      super(null, root, (ImageView)views[2], (TextView)views[3], (TextView)views[4]);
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
         // No view depends on data, so resetting the flags is all a rebind does.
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
