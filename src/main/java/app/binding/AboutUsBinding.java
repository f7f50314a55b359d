/*
 * Binds an about-us layout and sends clicks from five panels to one listener object tied to the
 * ChipsFragment passed to setListModel. Setting the model or invalidating raises a dirty bit and
 * requests a rebind. executeBindings then reads and clears the bits under the object lock. When
 * either of the two low bits is set, it points the reused listener at the current fragment and
 * installs it on all five panels. The constructor ends with invalidateAll, so the first pass binds
 * the panels.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.q1_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.creation.ChipsFragment;

import com.zenvato.alaWad3k.R;

public final class AboutUsBinding extends LinearListBinding {

    /**
     * Maps view ids that have no binding expression to their slot in the mapped-views array. Slots
     * 6 to 14 hold these; slot 0 is the root and slots 1 to 5 are the tagged panels.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.seperator1, 6);
        sViewsWithIds.put(R.id.share_1, 7);
        sViewsWithIds.put(R.id.share_2, 8);
        sViewsWithIds.put(R.id.seperator2, 9);
        sViewsWithIds.put(R.id.aboutusPresentation, 10);
        sViewsWithIds.put(R.id.contributors, 11);
        sViewsWithIds.put(R.id.seperator3, 12);
        sViewsWithIds.put(R.id.contactus, 13);
        sViewsWithIds.put(R.id.contact_us_buttons, 14);
    }
    // variables
    public q1_2 clickListener;
    /**
     * Bit 0x1 marks a new list model and bit 0x2 a full invalidation. executeBindings reacts to
     * either bit, and any nonzero value counts as pending.
     */
    public long mDirtyFlags = -1L;

    public AboutUsBinding(View root) {
        // Fifteen is the total slot count: the root, five panels and the nine ids in
        // sViewsWithIds.
        this(root, ViewDataBinding.mapBindings(null, root, 15, null, sViewsWithIds));
    }

    private AboutUsBinding(View root, Object[] bindings) {
        super(null, root, (RecyclerView) bindings[11], (LinearLayout) bindings[3], (LinearLayout) bindings[4], (LinearLayout) bindings[1], (View) bindings[6], (View) bindings[9], (View) bindings[12], (LinearLayout) bindings[2], (LinearLayout) bindings[5]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.firstPanel.setTag(null);
        this.secondPanel.setTag(null);
        this.thirdPanel.setTag(null);
        this.footerPanel.setTag(null);
        this.headerPanel.setTag(null);
        // Stores this binding on the root under the dataBinding tag, so it can be looked up from
        // the view later.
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

    /** Sets the fragment the panels report their clicks to and rebinds. */
    public void setListModel(ChipsFragment listModel) {
        // Marks bit 0x1 so the next executeBindings rebuilds the panel listener from this
        // fragment. Passing null removes the listener from all five panels on that pass.
        mListModel = listModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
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
            // Reading and clearing inside the same lock keeps any flag raised during this pass for
            // the next one, so it is not lost.
            mDirtyFlags = 0;
        }
        ChipsFragment homeModelFragment = mListModel;
        View.OnClickListener androidViewViewOnClickListenerNullHomeModelFragmentNullInt7012345678910111213 = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // With no fragment the listener stays null, so the block below removes click handling
            // from every panel.
            if (homeModelFragment != null) {
                // shared listener, variant 7, bound to the current model
                if (clickListener == null) {
                    // Created once and then reused; later passes only repoint its b field at the
                    // current fragment.
                    clickListener = new q1_2(7);
                }
                clickListener.b = homeModelFragment;
                androidViewViewOnClickListenerNullHomeModelFragmentNullInt7012345678910111213 = clickListener;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.firstPanel.setOnClickListener(androidViewViewOnClickListenerNullHomeModelFragmentNullInt7012345678910111213);
            this.secondPanel.setOnClickListener(androidViewViewOnClickListenerNullHomeModelFragmentNullInt7012345678910111213);
            this.thirdPanel.setOnClickListener(androidViewViewOnClickListenerNullHomeModelFragmentNullInt7012345678910111213);
            this.footerPanel.setOnClickListener(androidViewViewOnClickListenerNullHomeModelFragmentNullInt7012345678910111213);
            this.headerPanel.setOnClickListener(androidViewViewOnClickListenerNullHomeModelFragmentNullInt7012345678910111213);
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
