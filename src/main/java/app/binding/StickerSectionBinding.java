/*
 * Binds a sticker section card whose root forwards clicks to a reused listener tied to the
 * StickerItemHolder in mCardModel. The constructor maps three slots, gives the image and label to
 * the superclass with a null last argument, keeps the root locally and invalidates.
 * executeBindings takes and clears the flags under the lock. On either of the two low bits, it
 * repoints the listener at the current holder and sets it on the root; with no holder, the root's
 * click handler is removed.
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

import app.viewholders.StickerItemHolder;

public final class StickerSectionBinding extends ItemCardBinding {

    /**
     * Image and label sit in slots 1 and 2; slot 0 is the root, kept in rootLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sticker_section_image, 1);
        sViewsWithIds.put(R.id.sticker_section_label, 2);
    }
    // views
    public final ConstraintLayout rootLayout;
    // variables
    public q1_2 clickListener;
    /**
     * All bits are set at creation; the constructor's invalidateAll replaces this with 0x2 before
     * any pass.
     */
    public long mDirtyFlags = -1L;

    public StickerSectionBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private StickerSectionBinding(View root, Object[] bindings) {
        super(root, (ImageView) bindings[1], (TextView) bindings[2], null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            // Any nonzero value keeps hasPendingBindings true until executeBindings clears it.
            mDirtyFlags = 0x2L;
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
        StickerItemHolder homeModelCardHomeModelFragmentStickerItemHolder = mCardModel;
        View.OnClickListener androidViewViewOnClickListenerNullHomeModelCardHomeModelFragmentStickerItemHolderNullInt25 = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (homeModelCardHomeModelFragmentStickerItemHolder != null) {
                // shared listener, variant 25, bound to the current card
                if (clickListener == null) {
                    // Built on the first pass that has a holder and reused afterwards, so the
                    // listener object on the root stays the same across rebinds.
                    clickListener = new q1_2(25);
                }
                clickListener.b = homeModelCardHomeModelFragmentStickerItemHolder;
                androidViewViewOnClickListenerNullHomeModelCardHomeModelFragmentStickerItemHolderNullInt25 = clickListener;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.rootLayout.setOnClickListener(androidViewViewOnClickListenerNullHomeModelCardHomeModelFragmentStickerItemHolderNullInt25);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared here, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
