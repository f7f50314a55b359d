/*
 * Binds a list row that shows a number, passing the row's TextView to TitleBinding and making the
 * root ConstraintLayout clickable. When the flags are dirty and mViewModel holds a
 * ListenerViewHolder, one cached q1_2 listener receives it through its b field and is attached to
 * the root. Otherwise the root's click listener is cleared.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenvato.alaWad3k.R;

import app.ui.adapters.ListenerViewHolder;

public final class NumberItemBinding extends TitleBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Created on the first bind that has a view model and reused on later binds.
     */
    public androidx.appcompat.widget.q1_2 clickListener;

    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1;

    public NumberItemBinding(View root) {
        // Asks for two slots: 0 is the tagged root, and 1 is number_tv from viewIdMap.
        this(root, ViewDataBinding.mapBindings(null, root, 2, null, viewIdMap));

    }


    private NumberItemBinding(View root, Object[] views) {
        super(null, root,
            (TextView) views[1]);
        // Kept here rather than in the base class so the click listener can be attached to the
        // whole row.
        this.rootLayout = (ConstraintLayout) views[0];
        this.rootLayout.setTag(null);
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
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ListenerViewHolder mViewModel = this.mViewModel;
        // Mask 3 checks bits 0 and 1; after invalidateAll this is 2 & 3 = 2, so the listener is
        // refreshed.
        long viewModelDirty = dirtyFlags & 3;
        androidx.appcompat.widget.q1_2 listener;
        if (viewModelDirty != 0 && mViewModel != null) {
            listener = this.clickListener;
            if (listener == null) {
                listener = new androidx.appcompat.widget.q1_2(23);
                this.clickListener = listener;
            }
            listener.b = mViewModel;
        } else {
            listener = null;
        }
        if (viewModelDirty != 0) {
            // The listener is null when the view model is missing, which removes the row's click
            // handler.
            this.rootLayout.setOnClickListener(listener);
        }
    }
    static {

        viewIdMap.put(R.id.number_tv, 1);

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
