/*
 * Binds an edit-option item that holds an image, a text, a separator and a container, handed to
 * ImageCardBinding. There are no variables or listeners. The dirty flags exist only so the binding
 * reports pending work until the first executeBindings clears them.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvato.alaWad3k.R;

public final class EditOptionItemBinding
        extends ImageCardBinding {
    /**
     * Slots 1 to 3 come from these ids, and slot 0 is the container.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    /**
     * -1 makes hasPendingBindings return true before any bind has run.
     */
    public long mDirtyFlags = -1;

    static {
        VIEWS_WITH_IDS.put(R.id.edit_option_image, 1);
        VIEWS_WITH_IDS.put(R.id.edit_option_text, 2);
        VIEWS_WITH_IDS.put(R.id.edit_option_sep, 3);
    }

    public EditOptionItemBinding(View root) {
        // Asks for 4 slots, indices 0 to 3.
        this(root, ViewDataBinding.mapBindings(null, root, 4,
                null, VIEWS_WITH_IDS));
    }

    private EditOptionItemBinding(View root, Object[] bindings) {
        super(null, root, (ImageView) bindings[1], (ConstraintLayout) bindings[0]
                , (View) bindings[3], (TextView) bindings[2]);
        // Only the container's lookup tag is cleared here.
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Requests a first pass, which in this class does nothing but reset the flags.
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
            // Unlike the bindings that wire listeners, this sets 1. executeBindings never tests
            // the value, so the number only matters as nonzero.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind. Clearing the flags just ends the pending state.
            mDirtyFlags = 0;
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are supported.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so nothing triggers a rebind.
        return false;
    }
}
