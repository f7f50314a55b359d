/*
 * Maps an inflated search-result cell into the view slots of its base binding and runs the
 * data-binding dirty-flag cycle with no variables behind it. The public constructor has
 * mapBindings walk the view tree once into an array of six slots, and the private constructor
 * casts each slot to its view type. dirtyFlags starts at -1, which sets every bit. invalidateAll
 * sets it to 2 and executeBindings clears it to 0, and hasPendingBindings reads it under the same
 * lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.kot.ui.view.other.LikeButton;
import com.zenvato.alaWad3k.kot.ui.view.other.OptionButtonsLayout;
import com.zenvato.alaWad3k.kot.ui.view.other.ZoomImageView;

/**
 * Binding for cell_image_search_result. Slot 0 is the root layout and slots 1 to 5 are found by
 * id. LibraryViewHolder fills the views itself, so executeBindings has nothing to bind.
 */
public final class LibraryItemBindingImpl extends AbstractImageDetailBinding {
    public static final SparseIntArray VIEWS = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        VIEWS.put(R.id.search_result_name_image, 1);
        VIEWS.put(R.id.like_button, 2);
        VIEWS.put(R.id.optionButtons, 3);
        VIEWS.put(R.id.title, 4);
        VIEWS.put(R.id.description, 5);
    }

    public LibraryItemBindingImpl(View root) {
        // The array size of 6 covers slot 0 and the five indexes put into VIEWS, so an id mapped
        // to 6 or higher would not fit.
        this(root, ViewDataBinding.mapBindings(null, root, 6, null, VIEWS));
    }

    private LibraryItemBindingImpl(View root, Object[] bindings) {
        // The argument order follows the base constructor, not the slot numbers: slot 1, the
        // image, goes in sixth place.
        super(null, root, (ConstraintLayout) bindings[0], (LikeButton) bindings[2], (OptionButtonsLayout) bindings[3], (TextView) bindings[4], (ZoomImageView) bindings[1], (TextView) bindings[5]);
        this.rootLayout.setTag(null);
        // Tagging the root with this binding lets a later lookup of the binding on the same view
        // return this instance rather than a new one.
        root.setTag(R.id.dataBinding, this);
        // This marks the binding dirty and asks for a rebind, so executeBindings runs once and
        // clears the flags.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every setVariable call reports that nothing was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
