/*
 * Binds a main-page category row: a label, an image, a nested list and a separator, handed to
 * RecyclerCardBinding. It has no variables or listeners, so the dirty flags only mark that a first
 * executeBindings is still due.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvato.alaWad3k.R;

public final class MainPageCategoryBinding
        extends RecyclerCardBinding {
    /**
     * These ids fill slots 1 to 4. Slot 0 is the root ConstraintLayout.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    /**
     * -1 keeps hasPendingBindings true until the first executeBindings.
     */
    public long mDirtyFlags = -1;

    static {
        VIEWS_WITH_IDS.put(R.id.main_page_category_label, 1);
        VIEWS_WITH_IDS.put(R.id.ramdan, 2);
        VIEWS_WITH_IDS.put(R.id.main_page_category_rv, 3);
        VIEWS_WITH_IDS.put(R.id.seperator, 4);
    }

    public MainPageCategoryBinding(View root) {
        // Asks for 5 slots, indices 0 to 4.
        this(root, ViewDataBinding.mapBindings(null, root, 5,
                null, VIEWS_WITH_IDS));
    }

    private MainPageCategoryBinding(View root, Object[] bindings) {
        super(null, root, (TextView) bindings[1], (RecyclerView) bindings[3]
                , (ImageView) bindings[2], (View) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Requests a first pass, which only resets the flags.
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
            // Only nonzero matters, because executeBindings never tests bits.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound. The flags are cleared so no pass is reported as pending.
            mDirtyFlags = 0;
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field changes are observed.
        return false;
    }
}
