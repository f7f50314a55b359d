/*
 * Binds an option row so that tapping its root ConstraintLayout reaches the OptionViewHolder
 * presenter through a reused q1_2 listener. Four slots are mapped, three of them by id, and the
 * root is kept as rootLayout because it carries the click binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.adapters.OptionViewHolder;

import com.zenvato.alaWad3k.R;

public final class OptionItemBindingImpl extends OptionItemBinding  {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.option_label, 1);
        sViewsWithIds.put(R.id.option_image, 2);
        sViewsWithIds.put(R.id.is_new, 3);
    }

    public final ConstraintLayout rootLayout;

    public androidx.appcompat.widget.q1_2 listener;

    public long dirtyFlags = -1;
    public OptionItemBindingImpl(View root) {
        this(null, root, mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private OptionItemBindingImpl(Object bindingComponent, View root,
            Object[] bindings) {
        // is_new (slot 3) becomes badge and option_label (slot 1) becomes optionLabel. The
        // arguments follow OptionItemBinding's own order, with the binding component last.
        super(root, (ImageView) bindings[2] , (TextView) bindings[3] , (TextView) bindings[1] , bindingComponent);
        this.rootLayout = ((ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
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
            // Bit 0x2 is the only bit this class sets, and it falls inside the 0x3 mask that
            // executeBindings checks.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Flags are copied and reset under the lock, so a request that arrives during binding is
        // kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OptionViewHolder presenter = this.presenter;
        androidx.appcompat.widget.q1_2 presenterV1Kt = null;

        if (((dirtyFlags & 0x3L) != 0) && (presenter != null)) {
            // the click listener is created once and rebound to the current presenter
            presenterV1Kt = this.listener;
            if (presenterV1Kt == null) {
                presenterV1Kt = new androidx.appcompat.widget.q1_2(22);
                this.listener = presenterV1Kt;
            }
            presenterV1Kt.b = presenter;
        }
        // This also runs when presenter is null; presenterV1Kt is then null and the root's click
        // listener is removed.
        if ((dirtyFlags & 0x3L) != 0) {
            this.rootLayout.setOnClickListener(presenterV1Kt);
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
