/*
 * Binds a color-picker layout. The constructor locates the views, passes them to
 * ColorPickerBinding and schedules a first bind. The pending work is tracked in mDirtyFlags under
 * the instance lock: invalidateAll raises it, hasPendingBindings reads it, and executeBindings
 * clears it and then points the title view's click at the current viewModel. The listener object
 * is kept in mCallback and reused from one bind to the next.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.custom_view.color_picker.ColorPicker;
import com.zenvato.alaWad3k.custom_view.color_picker.OpacityBar;
import com.zenvato.alaWad3k.custom_view.color_picker.SVBar;
import com.zenvato.alaWad3k.custom_view.color_picker.SaturationBar;
import com.zenvato.alaWad3k.custom_view.color_picker.ValueBar;
import app.fontcolor.ColorPickerDialog;

public final class ColorToolsBinding2
        extends ColorPickerBinding {
    /**
     * Maps layout ids to slots in the array that mapBindings fills. Slot 0 holds the root layout
     * and slot 1 the title view, and neither of those is listed here.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    /**
     * It starts at -1, with every bit set, so the binding counts as dirty from the moment it
     * exists.
     */
    public long mDirtyFlags = -1;
    public androidx.appcompat.widget.q1_2 mCallback;

    static {
        VIEWS_WITH_IDS.put(R.id.colorTools, 2);
        VIEWS_WITH_IDS.put(R.id.picker, 3);
        VIEWS_WITH_IDS.put(R.id.color_handles, 4);
        VIEWS_WITH_IDS.put(R.id.svbar, 5);
        VIEWS_WITH_IDS.put(R.id.opacitybar, 6);
        VIEWS_WITH_IDS.put(R.id.saturationbar, 7);
        VIEWS_WITH_IDS.put(R.id.valuebar, 8);
        VIEWS_WITH_IDS.put(R.id.colors_rv, 9);
    }

    public ColorToolsBinding2(View root) {
        // Asks for 10 slots, which covers indices 0 to 9 used by the casts below.
        this(root, ViewDataBinding.mapBindings(null, root, 10,
                null, VIEWS_WITH_IDS));
    }

    private ColorToolsBinding2(View root, Object[] bindings) {
        super(null, root, (RecyclerView) bindings[9], (TextView) bindings[1]
                , (OpacityBar) bindings[6], (ColorPicker) bindings[3],
                (SaturationBar) bindings[7], (SVBar) bindings[5],
                (ValueBar) bindings[8]);
        // Once the title and root views have been found, their lookup tags are cleared.
        titleView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on the root view, so the data-binding library can return it for
        // that view.
        root.setTag(R.id.dataBinding, this);
        // Marks everything dirty and requests the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This assigns the value rather than ORing it. Since 2 & 3 is nonzero, the next
            // executeBindings rewires the click listener.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and reset under the lock, so any change made while binding is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ColorPickerDialog viewModelOnApplyColorPickerDialog = this.viewModel;
        androidx.appcompat.widget.q1_2 viewModelOnApplyColorPickerDialogAndroidViewViewOnClickListener = null;
        // This branch runs when either low bit is set. For example, the initial -1 gives -1 & 3 =
        // 3 and invalidateAll's 2 gives 2 & 3 = 2.
        if ((dirtyFlags & 3) != 0) {
            if (viewModelOnApplyColorPickerDialog != null) {
                // The listener object is built once. On every pass the current view model is
                // stored into it.
                if (mCallback == null) {
                    mCallback = new androidx.appcompat.widget.q1_2(4);
                }
                mCallback.b = viewModelOnApplyColorPickerDialog;
                viewModelOnApplyColorPickerDialogAndroidViewViewOnClickListener = mCallback;
            }
        }
        // A null viewModel leaves the listener null, so the title's click handler is removed
        // instead of keeping an old dialog.
        if ((dirtyFlags & 3) != 0) {
            this.titleView.setOnClickListener(viewModelOnApplyColorPickerDialogAndroidViewViewOnClickListener);
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected. The view model goes in through the viewModel field
        // instead.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports no change for any field, so field updates never mark this binding dirty.
        return false;
    }
}
