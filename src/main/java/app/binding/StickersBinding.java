/*
 * Binds a sticker picker layout with a category list, a detail list and three clickable views. The
 * constructor maps ten views, hands them to DetailsBinding, clears the tags it needs to, registers
 * on the root and schedules a bind. executeBindings reads and clears dirtyFlags under the lock. It
 * then points three cached ActionClickListener instances at the StickersFragment in mPresenter and
 * attaches them, or clears those handlers when there is no presenter.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvato.alaWad3k.R;

import app.meme.fragments.StickersFragment;

public final class StickersBinding extends DetailsBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Built once on the first bind that has a presenter and reused afterwards; later binds only
     * change its fragment field.
     */
    public ActionClickListener firstClickListener;

    public ActionClickListener secondClickListener;

    public ActionClickListener thirdClickListener;

    public long dirtyFlags = -1L;

    public StickersBinding(View root) {
        // Asks for ten slots: 0 to 3 come from binding tags, and 4 to 9 come from the ids in
        // viewIdMap.
        this(root, ViewDataBinding.mapBindings(null, root, 10, null, viewIdMap));

    }


    private StickersBinding(View root, Object[] views) {
        super(null, root,
            (ConstraintLayout) views[4],
            (View) views[5],
            (ImageView) views[2],
            (View) views[1],
            (TextView) views[3],
            (RecyclerView) views[6],
            (RecyclerView) views[9],
            (View) views[7],
            (View) views[8]);
        this.mIcon.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        this.mDividerMiddle.setTag(null);
        this.mTitleView.setTag(null);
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
        StickersFragment mPresenter = this.mPresenter;
        // Mask 3 checks bits 0 and 1; invalidateAll leaves 2, so 2 & 3 = 2 triggers the listener
        // refresh.
        long presenterDirty = dirtyFlags & 3;
        ActionClickListener first;
        ActionClickListener second;
        ActionClickListener third;
        // A null presenter skips creation and leaves all three listeners null.
        if (presenterDirty != 0 && mPresenter != null) {
            first = this.firstClickListener;
            if (first == null) {
                first = new ActionClickListener(2);
                this.firstClickListener = first;
            }
            first.fragment = mPresenter;
            second = this.secondClickListener;
            if (second == null) {
                second = new ActionClickListener(0);
                this.secondClickListener = second;
            }
            second.fragment = mPresenter;
            third = this.thirdClickListener;
            if (third == null) {
                third = new ActionClickListener(1);
                this.thirdClickListener = third;
            }
            third.fragment = mPresenter;
        } else {
            first = null;
            second = null;
            third = null;
        }
        // Each view gets the listener built with this constructor index: icon 1, middle divider 0,
        // title 2.
        if (presenterDirty != 0) {
            this.mIcon.setOnClickListener(third);
            this.mDividerMiddle.setOnClickListener(second);
            this.mTitleView.setOnClickListener(first);
        }
    }
    static {

        // const_root fills slot 4, which is the first ConstraintLayout argument passed to
        // DetailsBinding.
        viewIdMap.put(R.id.const_root, 4);
        viewIdMap.put(R.id.creation_fragment_drag_card, 5);
        viewIdMap.put(R.id.stickers_categories_rv, 6);
        viewIdMap.put(R.id.vertical_search_sep, 7);
        viewIdMap.put(R.id.vertical_seperator, 8);
        viewIdMap.put(R.id.stickers_details_rv, 9);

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
