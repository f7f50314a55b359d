/*
 * Concrete binding for a zoomed-image toolbar layout with a LinearLayout root. It passes six
 * action layouts and a LikeButton to the superclass and keeps only a pending-rebind flag, because
 * no variables are bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.kot.ui.view.other.LikeButton;

public final class ZoomerBinding extends BaseLikeBinding {
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      // Maps fifteen ids to slots 1–15. Slots 3, 4, 7, 9, 11 and 14 reach the superclass.
      VIEW_IDS.put(R.id.toplayer, 1);
      VIEW_IDS.put(R.id.zoomer_like, 2);
      VIEW_IDS.put(R.id.zoomer_fav, 3);
      VIEW_IDS.put(R.id.zoomer_deep, 4);
      VIEW_IDS.put(R.id.zoomer_deep_text, 5);
      VIEW_IDS.put(R.id.zoomer_deep_icon, 6);
      VIEW_IDS.put(R.id.zoomer_shareLay, 7);
      VIEW_IDS.put(R.id.shareBtn, 8);
      VIEW_IDS.put(R.id.zoomer_cut_lay, 9);
      VIEW_IDS.put(R.id.cutZoomText, 10);
      VIEW_IDS.put(R.id.zoomer_download_lay, 11);
      VIEW_IDS.put(R.id.SeeFavLabel, 12);
      VIEW_IDS.put(R.id.SeeMorefavICon, 13);
      VIEW_IDS.put(R.id.zoomer_editLay, 14);
      VIEW_IDS.put(R.id.edit_image_icon, 15);
   }

   public ZoomerBinding(View view) {
      // Sixteen slots: the root at index 0 plus the fifteen mapped ids.
      this(view, mapBindings(null, view, 16, null, VIEW_IDS));

   }


   private ZoomerBinding(View view, Object[] bindings) {
      // Slot 3 (zoomer_fav) is cast to LikeButton. The other slots are cast to LinearLayout, so
      // the view types in the layout must match or construction throws.
      super((Object)null, view, (LinearLayout)bindings[9], (LinearLayout)bindings[4], (LinearLayout)bindings[11], (LinearLayout)bindings[14], (LikeButton)bindings[3], (LinearLayout)bindings[7]);
      ((LinearLayout)bindings[0]).setTag((Object)null);
      view.setTag(R.id.dataBinding, this);
      // Runs last, after the views are resolved and the binding is tagged on the root, so the
      // scheduled pass sees a complete binding.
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
      // Nothing is bound, so the pass only resets the flag that hasPendingBindings reads.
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
