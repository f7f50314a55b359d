/*
 * Wraps a players layout that has no binding expressions. The constructor maps three slots, passes
 * the blocker view and the players list to the superclass, and tags the root with this binding.
 * The dirty-flag methods follow the usual pattern. However, executeBindings only clears the flags,
 * so a rebind changes no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvato.alaWad3k.R;

public final class PlayersBinding extends RecyclerItemBinding2 {

    /**
     * The two listed views sit in slots 1 and 2; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.players, 1);
        sViewsWithIds.put(R.id.blocker, 2);
    }
    // variables
    public long mDirtyFlags = -1L;

    public PlayersBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private PlayersBinding(View root, Object[] bindings) {
        super(null, root, (View) bindings[2], (RecyclerView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flags under the lock is all a pass does, and afterwards
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
