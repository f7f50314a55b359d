/*
 * Binds the rate dialog: four views get click listeners with ids 1 to 4, and every click arrives
 * in _internalCallbackOnClick, which acts on presenter and then dismisses it. Id 1 opens a page
 * through DeepLinks; ids 2 and 3 call g_2.k with the key "rate" and false; id 4 does the same,
 * then opens the store through DeepLinks. The listeners are built once in the constructor and
 * attached in the first bind pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenvato.alaWad3k.R;

import deeplink.DeepLinks;

import androidx.databinding.generated.callback.OnClickListener;

/**
 * Binding for the rate dialog; routes its button clicks through {@link #_internalCallbackOnClick(int, View)}.
 */
public final class RateDialogBinding extends RateDialogBaseBinding implements OnClickListener.Listener {
    /**
     * cion_image goes to slot 5 and rate_message to slot 6; slots 0 to 4 are the root and four
     * views found by binding tag.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final OnClickListener rateListener;
    public final OnClickListener laterListener;
    public final OnClickListener noThanksListener;
    public final OnClickListener closeListener;

    static {
        viewIds.put(R.id.cion_image, 5);
        viewIds.put(R.id.rate_message, 6);
    }

    public RateDialogBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 7, null, viewIds));
    }

    private RateDialogBinding(View root, Object[] bindings) {
        // Slot 1 becomes rateRoot, 2 laterButton, 4 noThanksButton, 6 messageText and 3
        // rateButton.
        super(null, root, (RelativeLayout) bindings[1], (Button) bindings[2], (Button) bindings[4],
                (TextView) bindings[6], (Button) bindings[3]);
        rateRoot.setTag(null);
        RelativeLayout mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        laterButton.setTag(null);
        noThanksButton.setTag(null);
        rateButton.setTag(null);

        root.setTag(R.id.dataBinding, this);

        rateListener = new OnClickListener(this, 1);
        laterListener = new OnClickListener(this, 2);
        noThanksListener = new OnClickListener(this, 4);
        closeListener = new OnClickListener(this, 3);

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
    public final void _internalCallbackOnClick(int actionId, View callbackArg_0) {
        boolean notNull = true;
        switch (actionId) {
            case 1: {
                notNull = presenter != null;
                if (notNull) {
            // getContext may return null once the fragment is detached, unlike requireContext and
            // requireActivity in the other cases, which throw in that state.
            DeepLinks.openFacebookPage(presenter.getContext(), "page", "YOUR_FACEBOOK_PAGE_ID");
                presenter.dismiss();
                }
                break;
            }
            case 2: {
                notNull = presenter != null;
                if (notNull) {
                com.facebook.appevents.g_2.k(presenter.requireContext(), "rate", Boolean.FALSE);
                presenter.dismiss();
                }
                break;
            }
            case 3: {
                notNull = presenter != null;
                if (notNull) {
                // Identical to case 2, so the rate button and the later button behave the same.
                com.facebook.appevents.g_2.k(presenter.requireContext(), "rate", Boolean.FALSE);
                presenter.dismiss();
                }
                break;
            }
            case 4: {
                notNull = presenter != null;
                if (notNull) {
                com.facebook.appevents.g_2.k(presenter.requireContext(), "rate", Boolean.FALSE);
                DeepLinks.openStore(presenter.requireActivity());
                presenter.dismiss();
                }
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Set by the initial -1 and by invalidateAll, so the listeners are attached on the first
        // pass and again after each invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            // View to id: laterButton 2, noThanksButton 4, rateButton 3 and rateRoot 1, so a tap
            // on rateRoot outside the buttons runs action 1.
            this.laterButton.setOnClickListener(laterListener);
            this.noThanksButton.setOnClickListener(noThanksListener);
            this.rateButton.setOnClickListener(closeListener);
            this.rateRoot.setOnClickListener(rateListener);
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
