/*
 * Concrete binding for a search results layout with a ConstraintLayout root. It passes the header,
 * the banner container and the results list to the superclass, and tracks only whether a rebind is
 * pending, because nothing is bound to variables.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.kot.ui.view.other.SearchHeader;

public final class SearchResultsBinding2 extends SearchHeaderBinding {
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      // Maps six ids to slots 1–6. Slots 3, 6 and 5 feed the superclass.
      VIEW_IDS.put(R.id.coord_layout, 1);
      VIEW_IDS.put(R.id.my_toolbar, 2);
      VIEW_IDS.put(R.id.header, 3);
      VIEW_IDS.put(R.id.template_refresh_layout, 4);
      VIEW_IDS.put(R.id.search_results_rv, 5);
      VIEW_IDS.put(R.id.root_banner, 6);
   }

   public SearchResultsBinding2(View view) {
      // Seven slots: the root at index 0 and the six mapped ids.
      this(view, mapBindings(null, view, 7, null, VIEW_IDS));

   }


   private SearchResultsBinding2(View view, Object[] bindings) {
      // The banner layout at slot 6 becomes container, and the RecyclerView at slot 5 becomes
      // resultsList.
      super((Object)null, view, (SearchHeader)bindings[3], (LinearLayout)bindings[6], (RecyclerView)bindings[5]);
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
         // Any value other than 0 makes hasPendingBindings report a pending pass.
         this.dirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      // There are no bindings to apply, so the pass only clears the flag.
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
