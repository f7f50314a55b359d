/*
 * Builds a GroupCodeBinding from an inflated root by mapping nine view slots and passing seven of
 * them to the superclass. It has no variables, so its dirty flag only marks that a rebind is
 * pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvato.alaWad3k.R;

public final class GroupCodeBindingImpl extends GroupCodeBinding  {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.code_layout, 1);
        sViewsWithIds.put(R.id.code, 2);
        sViewsWithIds.put(R.id.leader, 3);
        sViewsWithIds.put(R.id.leader_profile, 4);
        sViewsWithIds.put(R.id.leader_name, 5);
        sViewsWithIds.put(R.id.particpants, 6);
        sViewsWithIds.put(R.id.particpants_rv, 7);
        sViewsWithIds.put(R.id.barcode, 8);
    }

    public long dirtyFlags = -1;
    public GroupCodeBindingImpl(View root) {
        this(null, root, mapBindings(null, root, 9, null, sViewsWithIds));
    }

    private GroupCodeBindingImpl(Object bindingComponent, View root,
            Object[] bindings) {
        // Field names do not match the view ids. The view with id barcode (slot 8) becomes the
        // field image, id code (slot 2) becomes barcode, and code_layout (slot 1) becomes the
        // LinearLayout code. The participants view in slot 6 is not passed on.
        super(bindingComponent, root, (ImageView) bindings[8] , (TextView) bindings[2] , (LinearLayout) bindings[1] , (TextView) bindings[3] , (TextView) bindings[5] , (ImageView) bindings[4] , (RecyclerView) bindings[7]);
        // Slot 0 is the layout root, and a root of any other type would fail this cast.
        ConstraintLayout layout = (ConstraintLayout) bindings[0];
        layout.setTag(null);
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
            // Setting one bit makes hasPendingBindings return true until the pass that
            // requestRebind schedules clears it.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
