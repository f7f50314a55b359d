/*
 * Binds a layout whose root is the RecyclerView itself. It maps one slot, clears the root's tag,
 * registers the binding on the root and schedules a bind that only resets dirtyFlags.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvato.alaWad3k.R;

public final class RecyclerItemBinding extends RecyclerViewBinding {
    public long dirtyFlags = -1;

    public RecyclerItemBinding(View root) {
        // A null id map means only tagged views are mapped; slot 0 is the root RecyclerView.
        this(root, ViewDataBinding.mapBindings(null, root, 1, null, null));

    }


    private RecyclerItemBinding(View root, Object[] views) {
        super(null, root,
            (RecyclerView) views[0]);
        // recyclerView is the same view as the root here, so only one tag needs clearing.
        this.recyclerView.setTag(null);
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
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There are no data expressions, so clearing the flag is all a bind does.
            dirtyFlags = 0;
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
