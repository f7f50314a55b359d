/*
 * Binds a search header. mapBindings fills eleven slots and ten views reach SearchBaseBinding.
 * Each binding pass points two cached SearchHeaderClickListener objects at the inherited
 * searchHeader: one shared by iconView and messageView, one on closeIcon. mDirtyFlags is what
 * hasPendingBindings reports, what invalidateAll resets to 2, and what executeBindings swaps to
 * zero under the lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.kot.ui.view.other.SearchHeader;

public final class SearchHeaderBindingImpl extends SearchBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Built with 0 and set only on closeIcon; the field below is built with 1 and shared by
     * iconView and messageView.
     */
    public SearchHeaderClickListener mSearchHeaderCloseSearchClickAndroidViewViewOnClickListener;
    public SearchHeaderClickListener mSearchHeaderBackClickAndroidViewViewOnClickListener;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.top_container, 4);
        sViewsWithIds.put(R.id.reader_search_fragment_loader_view, 5);
        sViewsWithIds.put(R.id.count, 6);
        sViewsWithIds.put(R.id.header_title_tv, 7);
        sViewsWithIds.put(R.id.header_search_view, 8);
        sViewsWithIds.put(R.id.search_tags_rv, 9);
        sViewsWithIds.put(R.id.shadow_at_end, 10);
    }

    public SearchHeaderBindingImpl(View root) {
        // Eleven slots, 0 to 10: slot 0 is the root ConstraintLayout, slots 1 to 3 are found by
        // layout tag, and the rest come through sViewsWithIds.
        this(root, ViewDataBinding.mapBindings(null, root, 11, null, sViewsWithIds));
    }

    private SearchHeaderBindingImpl(View root, Object[] bindings) {
        // Positional: count text (6), root (0), search view (8), title (7), the image in slot 3,
        // the text in slot 2, loader (5), tags list (9), shadow (10), then the image in slot 1.
        super(null, root
                , (TextView) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (SearchView) bindings[8]
                , (TextView) bindings[7]
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
                , (ProgressBar) bindings[5]
                , (RecyclerView) bindings[9]
                , (View) bindings[10]
                , (ImageView) bindings[1]
        );
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.messageView.setTag(null);
        this.closeIcon.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the flags to 2 and schedules the first pass; 2 & 0x3 = 2, so the listeners are
        // installed then.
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
        SearchHeader searchHeader = this.searchHeader;
        SearchHeaderClickListener searchHeaderCloseSearchClickAndroidViewViewOnClickListener = null;
        SearchHeaderClickListener searchHeaderBackClickAndroidViewViewOnClickListener = null;
        // cached listeners are created once and pointed at the current header
        if ((dirtyFlags & 0x3L) != 0 && searchHeader != null) {
            if (mSearchHeaderBackClickAndroidViewViewOnClickListener == null) {
                mSearchHeaderBackClickAndroidViewViewOnClickListener = new SearchHeaderClickListener(1);
            }
            searchHeaderBackClickAndroidViewViewOnClickListener = mSearchHeaderBackClickAndroidViewViewOnClickListener;
            searchHeaderBackClickAndroidViewViewOnClickListener.header = searchHeader;
            if (mSearchHeaderCloseSearchClickAndroidViewViewOnClickListener == null) {
                mSearchHeaderCloseSearchClickAndroidViewViewOnClickListener = new SearchHeaderClickListener(0);
            }
            searchHeaderCloseSearchClickAndroidViewViewOnClickListener = mSearchHeaderCloseSearchClickAndroidViewViewOnClickListener;
            searchHeaderCloseSearchClickAndroidViewViewOnClickListener.header = searchHeader;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.iconView.setOnClickListener(searchHeaderBackClickAndroidViewViewOnClickListener);
            // Shares the listener set just above, so a tap on either iconView or messageView
            // reaches the same handler.
            this.messageView.setOnClickListener(searchHeaderBackClickAndroidViewViewOnClickListener);
            this.closeIcon.setOnClickListener(searchHeaderCloseSearchClickAndroidViewViewOnClickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
