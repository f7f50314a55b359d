/*
 * Binds the creation options sheet. It finds the drag card, drag icon, options list and footer,
 * and hands them to ContentListBinding. Dirty state lives in mDirtyFlags under the instance lock.
 * After invalidateAll, executeBindings makes a footer tap go to the current CreationMainFragment
 * through the cached listener in mCallback.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvato.alaWad3k.R;
import app.creation.CreationMainFragment;

public final class CreationOptionsBinding
        extends ContentListBinding {
    /**
     * Slots 2 to 4 come from these ids. Slot 0 is the root layout and slot 1 the footer.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    /**
     * An initial value of -1 reports pending bindings until the first executeBindings pass.
     */
    public long mDirtyFlags = -1;
    public androidx.appcompat.widget.q1_2 mCallback;

    static {
        VIEWS_WITH_IDS.put(R.id.creation_fragment_drag_card, 2);
        VIEWS_WITH_IDS.put(R.id.creation_fragment_drag_icon, 3);
        VIEWS_WITH_IDS.put(R.id.creation_fragment_options_rv, 4);
    }

    public CreationOptionsBinding(View root) {
        // Asks for 5 slots, indices 0 to 4.
        this(root, ViewDataBinding.mapBindings(null, root, 5,
                null, VIEWS_WITH_IDS));
    }

    private CreationOptionsBinding(View root, Object[] bindings) {
        super(null, root, (ConstraintLayout) bindings[2], (View) bindings[3]
                , (RecyclerView) bindings[4], (View) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears the lookup tags on the root and the footer now that both are held.
        this.footer.setTag(null);
        // Lets the data-binding library find this binding again from the root view.
        root.setTag(R.id.dataBinding, this);
        // Flags everything dirty so the footer listener gets set on the first pass.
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
            // Since 2 & 3 is nonzero, each invalidation rewires the footer.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are swapped to 0 inside the lock, and the snapshot is used outside it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CreationMainFragment viewModelCloseBottomSheetCreationMainFragment = this.viewModel;
        androidx.appcompat.widget.q1_2 viewModelCloseBottomSheetCreationMainFragmentAndroidViewViewOnClickListener = null;
        // Both the initial -1 (giving -1 & 3 = 3) and invalidateAll's 2 enter this branch.
        if ((dirtyFlags & 3) != 0) {
            if (viewModelCloseBottomSheetCreationMainFragment != null) {
                // The listener is created once and then reused, with the current fragment stored
                // into it on each pass.
                if (mCallback == null) {
                    mCallback = new androidx.appcompat.widget.q1_2(8);
                }
                mCallback.b = viewModelCloseBottomSheetCreationMainFragment;
                viewModelCloseBottomSheetCreationMainFragmentAndroidViewViewOnClickListener = mCallback;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // When viewModel is null, this clears the footer's click listener.
            this.footer.setOnClickListener(viewModelCloseBottomSheetCreationMainFragmentAndroidViewViewOnClickListener);
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so viewModel has to be assigned as a field.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field changes never dirty this binding.
        return false;
    }
}
