/*
 * Binds a versus-style result screen on top of TypeWriterBinding, with timer, user images and
 * names, stamps, a Lottie animation and a typewriter info view. The constructor maps 18 slots,
 * registers itself on the root and creates callbacks 1 and 2. executeBindings attaches them once
 * bit 2 is dirty: id 2 goes to startButton and id 1 to buyButton. Id 1 calls proceedAfterResult on
 * the viewModel fragment; id 2 finishes the fragment's activity. Both do nothing while viewModel
 * is null.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.kot.ui.view.other.TypeWriterView;

import app.animation2.SpyVoteResultFragment;
import app.ui.fragment.BaseBindingFragment;
import androidx.databinding.generated.callback.OnClickListener;

public final class VersusBinding extends TypeWriterBinding implements OnClickListener.Listener {
    /**
     * Maps ids to slots 3 to 17. Slots 0 to 2 are the root and the two buttons, whose tags the
     * constructor clears.
     */
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;
    public final OnClickListener firstClickListener;
    public final OnClickListener secondClickListener;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.timer, 3);
        sparseIntArray.put(R.id.top_container, 4);
        sparseIntArray.put(R.id.container, 5);
        sparseIntArray.put(R.id.user_image, 6);
        sparseIntArray.put(R.id.user_name, 7);
        sparseIntArray.put(R.id.container_shadow, 8);
        sparseIntArray.put(R.id.second_container, 9);
        sparseIntArray.put(R.id.second_user_image, 10);
        sparseIntArray.put(R.id.second_user_name, 11);
        sparseIntArray.put(R.id.spy_stamp, 12);
        sparseIntArray.put(R.id.vs_animation, 13);
        sparseIntArray.put(R.id.vs_text, 14);
        sparseIntArray.put(R.id.sep, 15);
        sparseIntArray.put(R.id.info, 16);
        sparseIntArray.put(R.id.hand_stamp, 17);
    }

    public VersusBinding(View view) {
        // 18 slots: the root, two buttons and the 15 ids in VIEW_IDS.
        this(view, ViewDataBinding.mapBindings(null, view, 18, null, VIEW_IDS));
    }

    private VersusBinding(View view, Object[] bindings) {
        // Slot and cast must agree with VIEW_IDS; for example, R.id.vs_animation is at 13, so
        // bindings[13] is cast to LottieAnimationView.
        super(null, view, (LinearLayout) bindings[5], (LinearLayout) bindings[8], (Button) bindings[2], (LottieAnimationView) bindings[17], (TypeWriterView) bindings[16], (LinearLayout) bindings[9], (ImageView) bindings[10], (TextView) bindings[11], (View) bindings[15], (TextView) bindings[12], (TextView) bindings[3], (ImageView) bindings[6], (TextView) bindings[7], (Button) bindings[1], (LottieAnimationView) bindings[13], (TextView) bindings[14]);
        this.dirtyFlags = -1L;
        this.startButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.buyButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.firstClickListener = new OnClickListener(this, 1);
        this.secondClickListener = new OnClickListener(this, 2);
        // Sets the dirty flags to 2, so the first executeBindings attaches both listeners.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Id 1 advances past the result; id 2 closes the whole activity through requireActivity,
        // which needs the fragment to be attached.
        if (sourceId != 1) {
            if (sourceId == 2) {
                BaseBindingFragment fragment = this.viewModel;
                if (fragment != null) {
                    fragment.requireActivity().finish();
                }
            }
        } else {
            SpyVoteResultFragment fragment = this.viewModel;
            if (fragment != null) {
                fragment.proceedAfterResult();
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The crossed pairing is deliberate in effect: startButton receives callback 2, which
        // finishes the activity, and buyButton receives callback 1, which proceeds.
        if ((dirtyFlags & 2L) != 0L) {
            this.startButton.setOnClickListener(this.secondClickListener);
            this.buyButton.setOnClickListener(this.firstClickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted here.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
