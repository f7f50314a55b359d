/*
 * Binds a main-page category row that has an action button. It passes the label, list, button,
 * icon and separator to CategoryBaseBinding. On each bind it makes a tap on the button go to the
 * CategoryViewHolder held in the inherited mCallback. That inherited field is a different field
 * from this class's mCallback6, which caches the listener object.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvato.alaWad3k.R;
import app.ui.adapters.CategoryViewHolder;

public final class MainPageCategoryItemBinding
        extends CategoryBaseBinding {
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public long mDirtyFlags = -1;
    /**
     * Caches the listener across passes, so only the holder it carries changes.
     */
    public androidx.appcompat.widget.q1_2 mCallback6;

    static {
        // Same ids as the plain category row, but shifted to slots 2 to 5, because slot 1 is the
        // action button.
        VIEWS_WITH_IDS.put(R.id.main_page_category_label, 2);
        VIEWS_WITH_IDS.put(R.id.ramdan, 3);
        VIEWS_WITH_IDS.put(R.id.main_page_category_rv, 4);
        VIEWS_WITH_IDS.put(R.id.seperator, 5);
    }

    public MainPageCategoryItemBinding(View root) {
        // Asks for 6 slots, indices 0 to 5.
        this(root, ViewDataBinding.mapBindings(null, root, 6,
                null, VIEWS_WITH_IDS));
    }

    private MainPageCategoryItemBinding(View root, Object[] bindings) {
        super(null, root, (TextView) bindings[2], (RecyclerView) bindings[4]
                , (Button) bindings[1], (ImageView) bindings[3]
                , (View) bindings[5]);
        // Clears the lookup tags on the button and the root.
        this.actionButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Schedules the first bind so the button listener gets installed.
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
            // Since 2 & 3 is nonzero, every full invalidation rewires the button.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The super qualifier is needed because mCallback6 and the inherited mCallback have
        // different types and purposes.
        CategoryViewHolder callback = super.mCallback;
        androidx.appcompat.widget.q1_2 mCallback6AndroidViewViewOnClickListener = null;
        // Entered for the initial -1 (giving -1 & 3 = 3) and after invalidateAll (giving 2 & 3 =
        // 2).
        if ((dirtyFlags & 3) != 0) {
            if (callback != null) {
                // Built once, then the current holder is stored into it on each pass.
                if (mCallback6 == null) {
                    mCallback6 = new androidx.appcompat.widget.q1_2(27);
                }
                mCallback6.b = callback;
                mCallback6AndroidViewViewOnClickListener = mCallback6;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // A null holder clears the button's listener.
            this.actionButton.setOnClickListener(mCallback6AndroidViewViewOnClickListener);
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are handled, so the holder is set on the inherited field.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field changes never dirty this binding.
        return false;
    }
}
