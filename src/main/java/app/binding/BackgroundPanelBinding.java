/*
 * Binds a panel layout with three images and a divider, each of which triggers a
 * FolderActionClickListener. The constructor maps six views, passes them to ImageViewerBinding,
 * clears their tags, registers itself on the root and schedules a bind. Each executeBindings pass
 * reads and clears dirtyFlags under the instance lock. It then points four cached listeners at the
 * current mDataHolder and attaches them to the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.kot.ui.view.other.BaseImageView;

import app.creation.EditTypeFragment;

public final class BackgroundPanelBinding extends ImageViewerBinding   {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public FolderActionClickListener firstClickListener;

    public FolderActionClickListener thirdClickListener;

    public FolderActionClickListener fourthClickListener;

    public FolderActionClickListener secondClickListener;

    /**
     * Starts with every bit set; the invalidateAll call in the constructor lowers it to 2.
     */
    public long dirtyFlags = -1L;

    public BackgroundPanelBinding(View root) {
        // Asks for six slots: indices 0 to 4 come from the layout's binding tags, and index 5
        // comes from the bg_main id in viewIdMap.
        this(root, ViewDataBinding.mapBindings(null, root, 6, null, viewIdMap));

    }


    private BackgroundPanelBinding(View root, Object[] views) {
        super(null, root,
            (ConstraintLayout) views[5],
            (BaseImageView) views[3],
            (BaseImageView) views[4],
            (BaseImageView) views[2],
            (View) views[1]);
        ((ConstraintLayout) views[0]).setTag(null);
        this.mFirstImage.setTag(null);
        this.mSecondImage.setTag(null);
        this.mThirdImage.setTag(null);
        this.mDivider.setTag(null);
        // Stores the binding on the root under R.id.dataBinding so it can be looked up from the
        // view.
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
        EditTypeFragment mDataHolder = this.mDataHolder;
        // Mask 3 covers bits 0 and 1; after invalidateAll this is 2 & 3 = 2, so the listeners are
        // refreshed.
        long dataHolderDirty = dirtyFlags & 3;
        FolderActionClickListener fourth;
        FolderActionClickListener first;
        FolderActionClickListener second;
        FolderActionClickListener third;
        // Listeners are created once and kept in fields, so later passes only retarget their
        // fragment; a null mDataHolder leaves all four null.
        if (dataHolderDirty != 0 && mDataHolder != null) {
            fourth = this.fourthClickListener;
            if (fourth == null) {
                fourth = new FolderActionClickListener(3);
                this.fourthClickListener = fourth;
            }
            fourth.fragment = mDataHolder;
            first = this.firstClickListener;
            if (first == null) {
                first = new FolderActionClickListener(0);
                this.firstClickListener = first;
            }
            first.fragment = mDataHolder;
            second = this.secondClickListener;
            if (second == null) {
                second = new FolderActionClickListener(1);
                this.secondClickListener = second;
            }
            second.fragment = mDataHolder;
            third = this.thirdClickListener;
            if (third == null) {
                third = new FolderActionClickListener(2);
                this.thirdClickListener = third;
            }
            third.fragment = mDataHolder;
        } else {
            fourth = null;
            first = null;
            second = null;
            third = null;
        }
        // Each view gets the listener built with this constructor index: first image 3, second
        // image 2, third image 0, divider 1. With no mDataHolder these calls clear the handlers.
        if (dataHolderDirty != 0) {
            this.mFirstImage.setOnClickListener(fourth);
            this.mSecondImage.setOnClickListener(third);
            this.mThirdImage.setOnClickListener(first);
            this.mDivider.setOnClickListener(second);
        }
    }
    static {

        viewIdMap.put(R.id.bg_main, 5);

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted, so this always returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
