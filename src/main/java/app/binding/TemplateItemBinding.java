/*
 * Binds a template grid item: a zoomable image, a like button and a description, passed to
 * ZoomImageBinding, plus the root layout kept here. Each bind makes a tap anywhere on the root go
 * to the current RefItemViewHolder in viewModel. The listener object is cached in mCallback and
 * reused.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvato.alaWad3k.R;
import app.ui.adapters.RefItemViewHolder;
import com.zenvato.alaWad3k.kot.ui.view.other.LikeButton;
import com.zenvato.alaWad3k.kot.ui.view.other.ZoomImageView;

public final class TemplateItemBinding
        extends ZoomImageBinding {
    /**
     * Slots 1 to 4 come from these ids. Slot 3 is mapped but never passed on.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    /**
     * Kept here because the root is not among the views the superclass stores, and the click
     * listener goes on it.
     */
    public final ConstraintLayout mRootLayout;
    public long mDirtyFlags = -1;
    public androidx.appcompat.widget.q1_2 mCallback;

    static {
        VIEWS_WITH_IDS.put(R.id.template_image, 1);
        VIEWS_WITH_IDS.put(R.id.template_fav_icon, 2);
        VIEWS_WITH_IDS.put(R.id.template_fav, 3);
        VIEWS_WITH_IDS.put(R.id.post_Desc, 4);
    }

    public TemplateItemBinding(View root) {
        // Asks for 5 slots, indices 0 to 4.
        this(root, ViewDataBinding.mapBindings(null, root, 5,
                null, VIEWS_WITH_IDS));
    }

    private TemplateItemBinding(View root, Object[] bindings) {
        super(null, root, (TextView) bindings[4], (LikeButton) bindings[2]
                , (ZoomImageView) bindings[1]);
        // Must be assigned before invalidateAll, because executeBindings calls setOnClickListener
        // on it.
        mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Schedules the first bind that attaches the root listener.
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
            // Since 2 & 3 is nonzero, the next pass rewires the root.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reset inside the lock, so invalidations that arrive during binding are kept.
            mDirtyFlags = 0;
        }
        RefItemViewHolder viewModelHolder = this.viewModel;
        androidx.appcompat.widget.q1_2 viewModelHolderItemClickAndroidViewViewOnClickListener = null;
        // True for the initial -1 (giving 3) and for invalidateAll's 2 (giving 2).
        if ((dirtyFlags & 3) != 0) {
            if (viewModelHolder != null) {
                // Created once, then refreshed with the current holder on each pass.
                if (mCallback == null) {
                    mCallback = new androidx.appcompat.widget.q1_2(29);
                }
                mCallback.b = viewModelHolder;
                viewModelHolderItemClickAndroidViewViewOnClickListener = mCallback;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // With a null holder the root's click listener is cleared.
            this.mRootLayout.setOnClickListener(viewModelHolderItemClickAndroidViewViewOnClickListener);
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are handled, so viewModel is assigned directly.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field changes never trigger a rebind.
        return false;
    }
}
