/*
 * Binds a search results layout into SearchListBaseBinding. Of six mapped slots, only the
 * SearchHeader and the results RecyclerView are passed on. With no variables, the dirty flag cycle
 * just marks and clears a pending rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.kot.ui.view.other.SearchHeader;

public final class SearchResultsBinding extends SearchListBaseBinding  {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coord_layout, 1);
        sViewsWithIds.put(R.id.my_toolbar, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.template_refresh_layout, 4);
        sViewsWithIds.put(R.id.search_results_rv, 5);
    }

    public long dirtyFlags = -1;
    public SearchResultsBinding(View root) {
        // Six slots: the root in slot 0 and the ids from the table in slots 1 to 5.
        this(null, root, mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private SearchResultsBinding(Object bindingComponent, View root,
            Object[] bindings) {
        // header (slot 3) must inflate as a SearchHeader and search_results_rv (slot 5) as a
        // RecyclerView, or these casts throw. Slots 1, 2 and 4 are located but not stored.
        super(bindingComponent, root, (SearchHeader) bindings[3] , (RecyclerView) bindings[5]);
        ConstraintLayout container = (ConstraintLayout) bindings[0];
        container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field change requests a rebind.
        return false;
    }
}
