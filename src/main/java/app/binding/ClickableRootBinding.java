/*
 * Binds a single clickable root whose click goes to a reused listener tied to the
 * SuspectItemHolder held in mItemModel. invalidateAll sets bit 0x2 and requests a rebind.
 * executeBindings swaps the flags to zero under the lock. On either of the two low bits, it
 * repoints the listener at the current holder and installs it on the root.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.q1_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenvato.alaWad3k.R;

import app.viewholders.SuspectItemHolder;

public final class ClickableRootBinding extends SingleFieldBinding {

    // views
    public final ConstraintLayout rootLayout;
    // variables
    public q1_2 clickListener;
    /**
     * Starts with all bits set, so a binding is pending before the first pass; the constructor
     * then narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public ClickableRootBinding(View root) {
        super(null, root);
        // Maps a single slot, the root itself, so no extra id table is needed.
        Object[] bindings = ViewDataBinding.mapBindings(null, root, 1, null, null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SuspectItemHolder homeModelCardHomeModelFragmentSuspectItemHolder = mItemModel;
        View.OnClickListener androidViewViewOnClickListenerNullHomeModelCardHomeModelFragmentSuspectItemHolderNullInt18 = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null holder leaves the listener null, which removes any click handler from the
            // root on this pass.
            if (homeModelCardHomeModelFragmentSuspectItemHolder != null) {
                // shared listener, variant 20, bound to the current item
                if (clickListener == null) {
                    clickListener = new q1_2(20);
                }
                // The listener object is shared across rebinds, so switching holders only repoints
                // b. The root keeps the same listener instance.
                clickListener.b = homeModelCardHomeModelFragmentSuspectItemHolder;
                androidViewViewOnClickListenerNullHomeModelCardHomeModelFragmentSuspectItemHolderNullInt18 = clickListener;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.rootLayout.setOnClickListener(androidViewViewOnClickListenerNullHomeModelCardHomeModelFragmentSuspectItemHolderNullInt18);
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
