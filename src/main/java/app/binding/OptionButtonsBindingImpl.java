/*
 * Binds a two-button options strip. mapBindings fills seven slots; the share label and the two
 * clickable ConstraintLayouts go to OptionButtonsBaseBinding. Each binding pass points two cached
 * OptionButtonClickListener objects at the inherited optionButtons layout, one on each side. The
 * constructor's invalidateAll sets the dirty flags to 2, so the first executeBindings installs
 * both listeners, and later passes run only after another invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.kot.ui.view.other.OptionButtonsLayout;

public final class OptionButtonsBindingImpl extends OptionButtonsBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Built with 0 and set on leftLayout; the field below is built with 1 and set on rightLayout.
     * Both are created once and then reused.
     */
    public OptionButtonClickListener mOptionButtonsSeeMoreClickAndroidViewViewOnClickListener;
    public OptionButtonClickListener mOptionButtonsShareClickAndroidViewViewOnClickListener;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.action_share, 3);
        sViewsWithIds.put(R.id.action_share_label, 4);
        sViewsWithIds.put(R.id.action_see_more_icon, 5);
        sViewsWithIds.put(R.id.action_see_more_label, 6);
    }

    public OptionButtonsBindingImpl(View root) {
        // Seven slots: 0 is the root, 1 and 2 the left and right layouts found by tag, and 3 to 6
        // the share and see-more views found through sViewsWithIds.
        this(root, ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private OptionButtonsBindingImpl(View root, Object[] bindings) {
        super(null, root
                , (TextView) bindings[4]
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[2]
        );
        this.leftLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.rightLayout.setTag(null);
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
        // When the inherited optionButtons is null both locals stay null, and the two layouts lose
        // their click listeners.
        OptionButtonsLayout optionButtons = this.optionButtons;
        OptionButtonClickListener optionButtonsSeeMoreClickAndroidViewViewOnClickListener = null;
        OptionButtonClickListener optionButtonsShareClickAndroidViewViewOnClickListener = null;
        // cached listeners are created once and pointed at the current layout
        if ((dirtyFlags & 0x3L) != 0 && optionButtons != null) {
            if (mOptionButtonsShareClickAndroidViewViewOnClickListener == null) {
                mOptionButtonsShareClickAndroidViewViewOnClickListener = new OptionButtonClickListener(1);
            }
            optionButtonsShareClickAndroidViewViewOnClickListener = mOptionButtonsShareClickAndroidViewViewOnClickListener;
            optionButtonsShareClickAndroidViewViewOnClickListener.layout = optionButtons;
            if (mOptionButtonsSeeMoreClickAndroidViewViewOnClickListener == null) {
                mOptionButtonsSeeMoreClickAndroidViewViewOnClickListener = new OptionButtonClickListener(0);
            }
            optionButtonsSeeMoreClickAndroidViewViewOnClickListener = mOptionButtonsSeeMoreClickAndroidViewViewOnClickListener;
            optionButtonsSeeMoreClickAndroidViewViewOnClickListener.layout = optionButtons;
        }
        // Flags of 2 pass the 0x3 mask; once executeBindings has zeroed them, this block is
        // skipped until invalidateAll runs.
        if ((dirtyFlags & 0x3L) != 0) {
            this.leftLayout.setOnClickListener(optionButtonsSeeMoreClickAndroidViewViewOnClickListener);
            this.rightLayout.setOnClickListener(optionButtonsShareClickAndroidViewViewOnClickListener);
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
