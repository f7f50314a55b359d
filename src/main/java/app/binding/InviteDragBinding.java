/*
 * Binds a card layout and wires two click paths to ReferralListFragment. The close image gets a
 * generated OnClickListener that calls back into _internalCallbackOnClick, and the divider gets a
 * reused q1_2 listener that is handed the current view model. executeBindings snapshots and clears
 * dirtyFlags under the lock, then applies the listeners for the bits that were set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.generated.callback.OnClickListener;

import com.zenvato.alaWad3k.R;

import referral.ReferralListFragment;

public final class InviteDragBinding extends InviteBinding implements OnClickListener.Listener {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only slots 3 to 5 come from view ids. mapBindings fills slots 0 to 2 from the layout's
        // binding tags, and these are the views whose tags are cleared and that receive listeners.
        sViewsWithIds.put(R.id.creation_fragment_drag_card, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.inviteeRv, 5);
    }

    public final OnClickListener handler;

    public androidx.appcompat.widget.q1_2 listener;

    public long dirtyFlags = -1;
    public InviteDragBinding(View root) {
        this(null, root, mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private InviteDragBinding(Object bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[3] , (ImageView) bindings[2] , (RecyclerView) bindings[5] , (ConstraintLayout) bindings[0] , (View) bindings[1] , (TextView) bindings[4]);
        this.imageView.setTag(null);
        this.dragContainer.setTag(null);
        this.divider.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Created after super so that this can be passed in, and before invalidateAll so the
        // handler exists for the first binding pass. Source id 1 comes back as sourceId.
        handler = new OnClickListener(this, 1);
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ReferralListFragment viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.animateOut();
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReferralListFragment viewModel = this.viewModel;
        androidx.appcompat.widget.q1_2 viewModelV1Kt = null;

        // Worked case: invalidateAll leaves 0x2, and 0x2 & 0x3 is non-zero. With a view model, the
        // listener is built or reused. With none, viewModelV1Kt stays null and the divider's
        // listener is set to null.
        if (((dirtyFlags & 0x3L) != 0) && (viewModel != null)) {
            // the click listener is created once and rebound to the current view model
            viewModelV1Kt = this.listener;
            if (viewModelV1Kt == null) {
                viewModelV1Kt = new androidx.appcompat.widget.q1_2(15);
                this.listener = viewModelV1Kt;
            }
            viewModelV1Kt.b = viewModel;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.imageView.setOnClickListener(handler);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.divider.setOnClickListener(viewModelV1Kt);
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
