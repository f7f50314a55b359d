/*
 * Binds a sticker row. Three slots are mapped: the image and name go to the base class, and the
 * root ConstraintLayout stays here. Each binding pass points a cached q1_2 instance at
 * mStickerModel and installs it as the root's click listener. The dirty flags, swapped to zero
 * under the lock, gate that pass.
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

import app.viewholders.LogoItemHolder;

public final class StickerItemBindingImpl extends StickerItemBinding2 {
    /**
     * Places the image in slot 1 and the name in slot 2; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public q1_2 mStickerModelOnClickListener;
    public long mDirtyFlags = -1L;

    /**
     * Held here because the base binding has no root field; it receives the click listener.
     */
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.sticker_image, 1);
        sViewsWithIds.put(R.id.sticker_name, 2);
    }

    public StickerItemBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private StickerItemBindingImpl(View root, Object[] bindings) {
        super(root
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , null
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);
        // Sets the flags to 2 and schedules the first pass, which installs the listener.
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
        LogoItemHolder stickerModel = this.mStickerModel;
        q1_2 stickerModelOnClickListener = null;
        // the cached listener is created once and pointed at the current model
        if ((dirtyFlags & 0x3L) != 0 && stickerModel != null) {
            if (mStickerModelOnClickListener == null) {
                mStickerModelOnClickListener = new q1_2(24);
            }
            stickerModelOnClickListener = mStickerModelOnClickListener;
            stickerModelOnClickListener.b = stickerModel;
        }
        // A null mStickerModel leaves the listener null, so the root's click listener is cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            this.rootLayout.setOnClickListener(stickerModelOnClickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id. The model reaches executeBindings only through the public field,
        // and setting it does not by itself schedule a rebind.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
