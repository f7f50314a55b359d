/*
 * Concrete binding for a menu overlay layout whose root is a RelativeLayout. It passes two menu
 * sections and a dismiss view to the superclass and keeps only a pending-rebind flag, because it
 * binds no variables.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenvato.alaWad3k.R;

public final class MenuFabBinding extends MenuBinding2 {
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      // These six ids fill slots 1–6. Only slots 1, 4 and 6 reach the superclass.
      VIEW_IDS.put(R.id.dissmiss, 1);
      VIEW_IDS.put(R.id.Translate, 2);
      VIEW_IDS.put(R.id.tex, 3);
      VIEW_IDS.put(R.id.choose_draw, 4);
      VIEW_IDS.put(R.id.menu_container, 5);
      VIEW_IDS.put(R.id.choose_sci, 6);
   }

   public MenuFabBinding(View view) {
      // Seven slots: the root at index 0 plus the six mapped ids.
      this(view, mapBindings(null, view, 7, null, VIEW_IDS));

   }


   private MenuFabBinding(View view, Object[] bindings) {
      // The argument order is drawMenu (slot 4, choose_draw), sciMenu (slot 6, choose_sci) and
      // dismissView (slot 1, dissmiss).
      super((Object)null, view, (LinearLayout)bindings[4], (LinearLayout)bindings[6], (View)bindings[1]);
      ((RelativeLayout)bindings[0]).setTag((Object)null);
      view.setTag(R.id.dataBinding, this);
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
         // The binding pass has nothing to apply, so it only resets the pending flag.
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
