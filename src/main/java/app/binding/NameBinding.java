/*
 * Binds a layout that only needs its root prepared. It maps two views, clears the root's tag,
 * registers the binding on the root and schedules a bind whose only work is to clear dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenvato.alaWad3k.R;

public final class NameBinding extends NameBaseBinding  {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    public NameBinding(View root) {
        // Slot 1 is filled from the name id in viewIdMap, but no field keeps it.
        this(root, ViewDataBinding.mapBindings(null, root, 2, null, viewIdMap));
    }

    private NameBinding(View root, Object[] views) {
        super(null, root);
        ((ConstraintLayout) views[0]).setTag(null);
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
            // Any nonzero value makes hasPendingBindings report true until executeBindings runs.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a bind only resets the pending flag.
            dirtyFlags = 0;
        }
    }
        static {

        viewIdMap.put(R.id.name, 1);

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
