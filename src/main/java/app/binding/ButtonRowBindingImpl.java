/*
 * Binds the button row and routes its clicks to mActionHandler. The public constructor maps the
 * inflated tree into four slots. The private constructor hands them to the base class and requests
 * a first bind. executeBindings then points one cached q1_2 instance at the handler and installs
 * it on both buttons and the icon. mDirtyFlags, guarded by this object's lock, is the only state
 * linking invalidateAll, hasPendingBindings and executeBindings.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.q1_2;
import androidx.databinding.ViewDataBinding;

import com.zenvato.alaWad3k.R;

import app.colors.StockExplanationFragment;

public final class ButtonRowBindingImpl extends ButtonRowBinding3 {
    public q1_2 mActionHandlerOnClickListener;
    /**
     * Starts at -1 (every bit set), but the constructor's invalidateAll overwrites it with 2
     * before any bind runs.
     */
    public long mDirtyFlags = -1L;

    public ButtonRowBindingImpl(View root) {
        // Slot 0 is the root RelativeLayout, 1 the center icon, 2 the left button and 3 the right
        // one, as the private constructor casts them.
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, null));
    }

    private ButtonRowBindingImpl(View root, Object[] bindings) {
        super(null, root
                , (Button) bindings[2]
                , (ImageView) bindings[1]
                , (Button) bindings[3]
        );
        this.leftButton.setTag(null);
        this.centerIcon.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.rightButton.setTag(null);
        // Storing the binding on the root lets it be looked up from that view later.
        root.setTag(R.id.dataBinding, this);
        // Runs last: it sets the flags to 2 and schedules the first executeBindings, which
        // installs the click listener.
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
        StockExplanationFragment actionHandler = this.mActionHandler;
        q1_2 actionHandlerOnClickListener = null;
        // one cached listener, pointed at the current handler, serves all three views
        if ((dirtyFlags & 0x3L) != 0 && actionHandler != null) {
            if (mActionHandlerOnClickListener == null) {
                mActionHandlerOnClickListener = new q1_2(11);
            }
            actionHandlerOnClickListener = mActionHandlerOnClickListener;
            actionHandlerOnClickListener.b = actionHandler;
        }
        // With flags 2, 2 & 0x3 = 2, so the views are rebound; after this pass the flags are 0 and
        // this block is skipped until invalidateAll runs again. A null mActionHandler leaves the
        // local null, so the views get a null click listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.leftButton.setOnClickListener(actionHandlerOnClickListener);
            this.centerIcon.setOnClickListener(actionHandlerOnClickListener);
            this.rightButton.setOnClickListener(actionHandlerOnClickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id, so the handler reaches this binding only through the public
        // field, and assigning that field does not by itself schedule a rebind.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
