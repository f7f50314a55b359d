/*
 * Binds the template library screen, which has no variables, so a bind pass only clears the dirty
 * flag. The constructor maps eight views, hands four of them to SearchPageBinding, clears the root
 * layout's tag, registers itself on the root and requests one rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.kot.ui.view.other.SearchHeader;

/**
 * Binding for the template library screen; it has no variables to bind.
 */
public final class LibraryBinding extends SearchPageBinding  {

    /**
     * Slots 1 to 7 are found by id; slot 0 is the root layout, found by its binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.coord_layout, 1);
        sViewsWithIds.put(R.id.my_toolbar, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.library_rv, 4);
        sViewsWithIds.put(R.id.ask_for_Template_layout, 5);
        sViewsWithIds.put(R.id.ask_for_Template, 6);
        sViewsWithIds.put(R.id.root_banner, 7);
    }

    public long dirtyFlags = -1L;

    public LibraryBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 8, null, sViewsWithIds));
    }

    private LibraryBinding(View root, Object[] bindings) {
        // Arguments follow SearchPageBinding's order: slot 5, then 3, 4 and 7.
        super(null, root, (LinearLayout) bindings[5], (SearchHeader) bindings[3], (RecyclerView) bindings[4],
                (LinearLayout) bindings[7]);
        final ConstraintLayout b0 = (ConstraintLayout) bindings[0];
        b0.setTag(null);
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
                // Any nonzero value marks a pass as pending, since hasPendingBindings tests only
                // for nonzero.
                dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // With nothing to bind, a pass just clears the flags under the lock, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            dirtyFlags = 0;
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
