/*
 * Binds a filter banner whose six control images report clicks to a reused listener tied to the
 * FilterAdjustFragment in mFragment. The constructor maps ten view slots and hands the controls,
 * the filter image and the banner layout to the superclass. It then clears their tags and calls
 * invalidateAll, which sets bit 0x2 and requests a rebind. executeBindings reads and clears the
 * flags under the lock. On either low bit, it repoints the listener at the current fragment and
 * attaches it to every control.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.q1_2;
import androidx.databinding.ViewDataBinding;

import app.colors.FilterAdjustFragment;

import com.zenvato.alaWad3k.R;

/**
 * Binds the filter banner. All six controls share one listener built from mFragment.
 */
public final class FilterBannerBinding extends databinding.FragmentFilterAdjsutBinding {

    /**
     * Ids without expressions map to slots 7 to 9; slots 0 to 6 are the root and the six controls.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.root_banner, 7);
        sViewsWithIds.put(R.id.filter_image, 8);
        sViewsWithIds.put(R.id.controllContainer, 9);
    }
    // variables
    public q1_2 clickListener;
    public long mDirtyFlags = -1L;

    public FilterBannerBinding(View root) {
        // Ten slots: the root, six controls and the three ids listed in sViewsWithIds.
        this(root, ViewDataBinding.mapBindings(null, root, 10, null, sViewsWithIds));
    }

    private FilterBannerBinding(View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 2 is passed first,
        // and the banner in slot 7 goes in as the last argument.
        super(null, root, (ImageView) bindings[2], (ImageView) bindings[4], (ImageView) bindings[3], (ImageView) bindings[1], (ImageView) bindings[8], (ImageView) bindings[5], (ImageView) bindings[6], (LinearLayout) bindings[7]);
        this.secondControl.setTag(null);
        this.fourthControl.setTag(null);
        this.thirdControl.setTag(null);
        this.firstControl.setTag(null);
        this.fifthControl.setTag(null);
        this.sixthControl.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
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
            // Overwrites the flags rather than ORing them in, which also drops any pending lower
            // bit. executeBindings treats bits 0x1 and 0x2 the same way.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing together under the lock keeps any flag raised during the pass
            // for the next pass.
            mDirtyFlags = 0;
        }
        FilterAdjustFragment homeModelFragment = mFragment;
        View.OnClickListener androidViewViewOnClickListenerNullHomeModelFragmentNullInt = null;
        // A null mFragment leaves the listener null, so every control loses its click handler
        // on this pass.
        if ((dirtyFlags & 0x3L) != 0) {
            if (homeModelFragment != null) {
                // shared listener, variant 12, bound to the current fragment
                if (clickListener == null) {
                    clickListener = new q1_2(12);
                }
                // Because the existing instance is repointed, controls already holding this
                // listener see the new fragment even before they are registered again below.
                clickListener.b = homeModelFragment;
                androidViewViewOnClickListenerNullHomeModelFragmentNullInt = clickListener;
            }
        }
        // Uses the same mask as above, so the controls are only touched on passes that also
        // rebuilt the listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.secondControl.setOnClickListener(androidViewViewOnClickListenerNullHomeModelFragmentNullInt);
            this.fourthControl.setOnClickListener(androidViewViewOnClickListenerNullHomeModelFragmentNullInt);
            this.thirdControl.setOnClickListener(androidViewViewOnClickListenerNullHomeModelFragmentNullInt);
            this.firstControl.setOnClickListener(androidViewViewOnClickListenerNullHomeModelFragmentNullInt);
            this.fifthControl.setOnClickListener(androidViewViewOnClickListenerNullHomeModelFragmentNullInt);
            this.sixthControl.setOnClickListener(androidViewViewOnClickListenerNullHomeModelFragmentNullInt);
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
