/*
 * Binds the screenshots screen. A tap on the back image calls popBackStackSafely on the current
 * view model. A single generated OnClickListener with source id 1 sends the tap back to
 * _internalCallbackOnClick, and executeBindings installs that listener whenever bit 2 of the dirty
 * flags is set.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvato.alaWad3k.R;
import app.ui.fragment.BaseBindingFragment;
import androidx.databinding.generated.callback.OnClickListener;

public final class ShotsItemBinding
        extends ShotsFragmentBinding implements OnClickListener.Listener {
    /**
     * Only the list comes from an id, in slot 2. Slot 0 is the root and slot 1 the back image.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    /**
     * Built once in the constructor and never replaced, so installing it again is harmless.
     */
    public final OnClickListener mOnClickListener;
    public long mDirtyFlags = -1;

    static {
        VIEWS_WITH_IDS.put(R.id.shots_rv, 2);
    }

    public ShotsItemBinding(View root) {
        // Asks for 3 slots, indices 0 to 2.
        this(root, ViewDataBinding.mapBindings(null, root, 3,
                null, VIEWS_WITH_IDS));
    }

    private ShotsItemBinding(View root, Object[] bindings) {
        super(null, root, (ImageView) bindings[1], (RecyclerView) bindings[2]);
        // Clears the lookup tags on the back image and the root.
        this.backImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Created before invalidateAll, so it exists when executeBindings installs it.
        mOnClickListener = new OnClickListener(this, 1);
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
            // Sets bit 2, which is the only bit executeBindings checks.
            mDirtyFlags = 2;
        }
        requestRebind();
    }


    @Override
    public final void _internalCallbackOnClick(int __sourceId, View callbackArg_0) {
        // The view model is read at tap time, so a tap before it is assigned does nothing.
        BaseBindingFragment viewModel1 = this.mViewModel;
        if (viewModel1 != null) {
            viewModel1.popBackStackSafely();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both the initial -1 and invalidateAll's 2 pass this test, because -1 & 2 = 2.
        if ((dirtyFlags & 2) != 0) {
            this.backImage.setOnClickListener(this.mOnClickListener);
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects all variable ids, so the view model is set through setViewModel.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed.
        return false;
    }
}
