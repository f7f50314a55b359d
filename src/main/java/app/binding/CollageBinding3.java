/*
 * Binds a three-slot layout whose root is a ConstraintLayout and hands the RecyclerView found
 * under main_share_container to ListBaseBinding. It has no variables or bound expressions, so its
 * dirty flag only tracks whether a rebind is pending: invalidateAll marks it dirty and
 * executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvato.alaWad3k.R;

public final class CollageBinding3 extends ListBaseBinding  {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.collage_label, 1);
        sViewsWithIds.put(R.id.main_share_container, 2);
    }

    public long dirtyFlags = -1;
    public CollageBinding3(View root) {
        // mapBindings returns a three-element array: the id table puts collage_label in slot 1 and
        // main_share_container in slot 2, and slot 0 holds the root container.
        this(null, root, mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private CollageBinding3(Object bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[2]);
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
        // Returning false tells callers that no variable id is accepted here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
