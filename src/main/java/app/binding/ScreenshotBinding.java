/*
 * Binds a three-slot layout into SimpleItemBinding, passing the screnshot view as an ImageView and
 * the exp view as a TextView. It has no variables or listeners, so executeBindings only clears the
 * pending flag that invalidateAll sets.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvato.alaWad3k.R;

public final class ScreenshotBinding extends SimpleItemBinding  {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.exp, 1);
        sViewsWithIds.put(R.id.screnshot, 2);
    }

    public long dirtyFlags = -1;
    public ScreenshotBinding(View root) {
        this(null, root, mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private ScreenshotBinding(Object bindingComponent, View root,
            Object[] bindings) {
        // SimpleItemBinding takes the root first and the binding component last, so the arguments
        // are ordered root, slot 2, slot 1, component.
        super(root, (ImageView) bindings[2] , (TextView) bindings[1] , bindingComponent);
        ConstraintLayout container = (ConstraintLayout) bindings[0];
        // Slot 0 is the root ConstraintLayout, and its binding tag is cleared once mapping is
        // done.
        container.setTag(null);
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are handled, so any setVariable call reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
