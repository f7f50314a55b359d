/*
 * Binds a card item layout into ItemCardBaseBinding and makes the whole CardView clickable through
 * a reused q1_2 listener. That listener is handed the MainPageViewHolder presenter from the
 * superclass. A rebind happens after invalidateAll marks bit 0x2, and executeBindings snapshots
 * and clears the flags under the lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.ui.adapters.MainPageViewHolder;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.kot.ui.view.other.BaseImageView;

public final class PostCardBinding extends ItemCardBaseBinding  {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.library_image, 1);
        sViewsWithIds.put(R.id.bottom_shadow, 2);
        sViewsWithIds.put(R.id.see_more_shadow, 3);
        sViewsWithIds.put(R.id.see_more_text, 4);
        sViewsWithIds.put(R.id.post_desc, 5);
    }

    public final CardView cardView;

    public androidx.appcompat.widget.q1_2 listener;

    public long dirtyFlags = -1;
    public PostCardBinding(View root) {
        this(null, root, mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private PostCardBinding(Object bindingComponent, View root,
            Object[] bindings) {
        // Slots by id: bottom_shadow (2) and see_more_shadow (3) as ImageViews, library_image (1)
        // as BaseImageView, and post_desc (5) and see_more_text (4) as TextViews, in the
        // superclass's parameter order.
        super(bindingComponent, root, (ImageView) bindings[2] , (BaseImageView) bindings[1] , (TextView) bindings[5] , (ImageView) bindings[3] , (TextView) bindings[4]);
        // Slot 0 is the root card. It is kept as a field because executeBindings attaches the
        // click listener to it.
        this.cardView = ((CardView) bindings[0]);
        this.cardView.setTag(null);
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
            dirtyFlags = 0x2L;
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
        MainPageViewHolder presenter = this.presenter;
        androidx.appcompat.widget.q1_2 presenterV1Kt = null;

        // presenter is read once into a local, so one pass uses one value even if the field
        // changes during it.
        if (((dirtyFlags & 0x3L) != 0) && (presenter != null)) {
            // the click listener is created once and rebound to the current presenter
            presenterV1Kt = this.listener;
            if (presenterV1Kt == null) {
                presenterV1Kt = new androidx.appcompat.widget.q1_2(26);
                this.listener = presenterV1Kt;
            }
            presenterV1Kt.b = presenter;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null presenter, this clears the card's click listener.
            this.cardView.setOnClickListener(presenterV1Kt);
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
