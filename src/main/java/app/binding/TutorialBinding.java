/*
 * Concrete binding for a tutorial screen layout with a ConstraintLayout root. Only the slot 1 view
 * goes to the superclass, and the binding keeps just a pending-rebind flag, because it binds no
 * variables.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvato.alaWad3k.R;

public final class TutorialBinding extends BaseViewBinding {
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      // Maps three ids to slots 1–3. Only slot 1 (place_of_bar) is passed to the superclass.
      VIEW_IDS.put(R.id.place_of_bar, 1);
      VIEW_IDS.put(R.id.app_name_label, 2);
      VIEW_IDS.put(R.id.tutorials_recyler, 3);
   }

   public TutorialBinding(View view) {
      this(view, mapBindings(null, view, 4, null, VIEW_IDS));

   }


   private TutorialBinding(View view, Object[] bindings) {
      // Slot 1 is passed as a plain View, so any view type in the layout is accepted.
      super((Object)null, view, (View)bindings[1]);
      ((ConstraintLayout)bindings[0]).setTag((Object)null);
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
         // Any nonzero value marks a pass as pending, and the pass below resets it to 0.
         this.dirtyFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      // With no bound expressions, this pass only clears the dirty state.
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
