/*
 * Binds one circle item. The constructor maps the layout's two views (slot 0 the root layout, slot
 * 1 the circle), registers itself on the root and forces a first rebind. executeBindings then
 * points a reused listener at presenter and installs it on the circle. dirtyFlags is the only
 * state shared between a rebind request and a bind pass.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.adapters.TextViewHolder;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.kot.ui.view.other.CircleView;

/**
 * Binding for a circle item; forwards clicks on the circle to the presenter.
 */
public final class CircleBinding extends CircleBaseBinding  {

    public androidx.appcompat.widget.q1_2 listener;
    /**
     * -1 means every bit is set; invalidateAll narrows it to 2, which still passes the 0x3 test in
     * executeBindings.
     */
    public long dirtyFlags = -1L;

    public CircleBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 2, null, null));
    }

    private CircleBinding(View root, Object[] bindings) {
        super(null, root, (CircleView) bindings[1]);
        this.circleView.setTag(null);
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
                dirtyFlags = 2L;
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
        TextViewHolder presenter = this.presenter;

        androidx.appcompat.widget.q1_2 clickListener = null;
        // presenter is read only here, and setVariable ignores every variable, so a presenter
        // assigned after this pass takes effect only after invalidateAll(); while presenter is
        // null the circle gets a null listener.
        if ((dirtyFlags & 0x3L) != 0 && presenter != null) {
            clickListener = listener;
            if (clickListener == null) {
                clickListener = new androidx.appcompat.widget.q1_2(21); listener = clickListener;
            }
            clickListener.b = presenter;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.circleView.setOnClickListener(clickListener);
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
