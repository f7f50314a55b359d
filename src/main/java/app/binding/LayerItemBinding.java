/*
 * Concrete binding for a layer row layout that holds a background image, a layer view and a name
 * label. It only tracks the pending-rebind flag, because it binds no variables.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvato.alaWad3k.R;

public final class LayerItemBinding extends ItemHeaderBinding {
   /**
    * Maps three layout ids to slots 1–3. Slot 0 is the root ConstraintLayout.
    */
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      VIEW_IDS.put(R.id.background_image, 1);
      VIEW_IDS.put(R.id.layer, 2);
      VIEW_IDS.put(R.id.name, 3);
   }

   public LayerItemBinding(View view) {
      // Four slots: the root plus the three mapped views.
      this(view, mapBindings(null, view, 4, null, VIEW_IDS));

   }


   private LayerItemBinding(View view, Object[] bindings) {
      // The slot 1 ImageView, slot 2 View and slot 3 TextView become icon, divider and titleText
      // in the superclass.
      super((Object)null, view, (ImageView)bindings[1], (View)bindings[2], (TextView)bindings[3]);
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
      view.setTag(R.id.dataBinding, this);
      // Marks the binding dirty and schedules a pass, so hasPendingBindings is true until that
      // pass runs.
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
      // Nothing is bound here, so clearing the flag is all a binding pass does.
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
