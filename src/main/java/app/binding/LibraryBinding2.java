/*
 * Concrete binding for a library screen layout. It finds its views by id, hands the header, list
 * and banner views to SearchResultsBinding3, and registers itself on the root view. It binds no
 * variables and sets no listeners, so its rebind cycle only moves the dirty flag between 1 and 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.kot.ui.view.other.SearchHeader;

public final class LibraryBinding2 extends SearchResultsBinding3 {
   /**
    * Maps view ids to slots 1 to 5 of the array built by mapBindings. Slot 0 is the tagged root,
    * and slots 3 to 5 are the views passed to the superclass.
    */
   public static final SparseIntArray SPARSE_IDS = new SparseIntArray();
   public long mDirtyFlags;

   static {
      SPARSE_IDS.put(R.id.coord_layout, 1);
      SPARSE_IDS.put(R.id.my_toolbar, 2);
      SPARSE_IDS.put(R.id.header, 3);
      SPARSE_IDS.put(R.id.library_rv, 4);
      SPARSE_IDS.put(R.id.root_banner, 5);
   }

   public LibraryBinding2(View view) {
      // Six slots in all: 0 for the root plus 1 to 5 from SPARSE_IDS.
      this(view, ViewDataBinding.mapBindings(null, view, 6, null, SPARSE_IDS));
   }

   private LibraryBinding2(View view, Object[] bindings) {
      super(null, view, (SearchHeader)bindings[3], (RecyclerView)bindings[4], (LinearLayout)bindings[5]);
      // Marks everything dirty until invalidateAll narrows the flags to 1, so hasPendingBindings
      // is true from the start.
      this.mDirtyFlags = -1L;
      ((ConstraintLayout)bindings[0]).setTag(null);
      view.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         return this.mDirtyFlags != 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Any nonzero value counts as pending. requestRebind then schedules executeBindings,
         // which resets the flags to 0.
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      // Reads and clears the flags under the lock. There are no expressions to apply, so clearing
      // the flag is the whole rebind.
      synchronized(this) {
         this.mDirtyFlags = 0L;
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
