/*
 * Binds a contributor row so a tap anywhere on it reaches the model. The view tree is mapped into
 * four slots: the image and the two texts go to the base class, and the root ConstraintLayout
 * stays here. Each binding pass points a cached q1_2 instance at mContributorModel and sets it as
 * the root's click listener. mDirtyFlags, read and reset under the object's lock, decides when
 * that pass does work.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.q1_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenvato.alaWad3k.R;

import app.ui.adapters.ContributorViewHolder;

public final class ContributorBindingImpl extends ContributorBinding {
    /**
     * Maps view ids to slot indices for mapBindings: the image lands in slot 1, the name in 2 and
     * the job in 3, matching the casts in the private constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public q1_2 mContributorModelOnClickListener;
    public long mDirtyFlags = -1L;

    /**
     * Kept in this class because the base binding has no field for the root; it is the only view
     * given a click listener.
     */
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.contributor_image, 1);
        sViewsWithIds.put(R.id.contributor_name, 2);
        sViewsWithIds.put(R.id.contributor_job, 3);
    }

    public ContributorBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private ContributorBindingImpl(View root, Object[] bindings) {
        super(root
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , null
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);
        // Sets the flags to 2 and schedules the first bind; 2 & 0x3 is nonzero, so that pass
        // installs the listener.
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
            mDirtyFlags = 2;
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
        ContributorViewHolder contributorModel = this.mContributorModel;
        q1_2 contributorModelOnClickListener = null;
        // the cached listener is created once and pointed at the current model
        if ((dirtyFlags & 0x3L) != 0 && contributorModel != null) {
            if (mContributorModelOnClickListener == null) {
                mContributorModelOnClickListener = new q1_2(3);
            }
            contributorModelOnClickListener = mContributorModelOnClickListener;
            contributorModelOnClickListener.b = contributorModel;
        }
        // When mContributorModel is null the root gets a null listener, clearing any earlier one.
        if ((dirtyFlags & 0x3L) != 0) {
            this.rootLayout.setOnClickListener(contributorModelOnClickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted; the model is set through the public field, which by itself
        // does not mark the binding dirty.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
