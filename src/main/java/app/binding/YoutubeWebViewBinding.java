/*
 * Binds a browser screen built around AdvancedWebView, with back, forward, reload, close and
 * action buttons, a search view, a progress bar and a banner, all passed to BrowserBinding. Five
 * generated listeners with source ids 1 to 5 send taps to _internalCallbackOnClick. That method
 * reads the YoutubeFragment from viewModel when the tap happens, so the listeners are installed
 * once per invalidation and never rebuilt.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;

import com.zenvato.alaWad3k.R;
import com.zenvato.alaWad3k.custom_view.AdvancedWebView;
import com.zenvato.alaWad3k.kot.ui.activty.YoutubeActivity;
import app.link.YoutubeFragment;
import app.ui.fragment.BaseBindingFragment;
import androidx.databinding.generated.callback.OnClickListener;

public final class YoutubeWebViewBinding
        extends BrowserBinding implements OnClickListener.Listener {
    /**
     * Slots 6 to 12 come from ids. Slot 0 is the root RelativeLayout and slots 1 to 5 are the
     * buttons.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    /**
     * Each listener carries a fixed source id, equal to its number, that selects a case in
     * _internalCallbackOnClick.
     */
    public final OnClickListener mListener5;
    public final OnClickListener mListener3;
    public final OnClickListener mListener4;
    public final OnClickListener mListener2;
    public final OnClickListener mListener1;
    public long mDirtyFlags = -1;

    static {
        VIEWS_WITH_IDS.put(R.id.root_banner, 6);
        VIEWS_WITH_IDS.put(R.id.youtube_info, 7);
        VIEWS_WITH_IDS.put(R.id.option_stock_container, 8);
        VIEWS_WITH_IDS.put(R.id.googleSearch, 9);
        VIEWS_WITH_IDS.put(R.id.web_view, 10);
        VIEWS_WITH_IDS.put(R.id.progress, 11);
        VIEWS_WITH_IDS.put(R.id.cont, 12);
    }

    public YoutubeWebViewBinding(View root) {
        // Asks for 13 slots, indices 0 to 12.
        this(root, ViewDataBinding.mapBindings(null, root, 13,
                null, VIEWS_WITH_IDS));
    }

    private YoutubeWebViewBinding(View root, Object[] bindings) {
        super(null, root, (ImageButton) bindings[1], (ImageButton) bindings[4]
                , (ImageButton) bindings[2], (SearchView) bindings[9]
                , (Button) bindings[5], (ProgressBar) bindings[11]
                , (ImageButton) bindings[3], (LinearLayout) bindings[6]
                , (AdvancedWebView) bindings[10]);
        // Clears the lookup tags on the five buttons and the root.
        this.backButton.setTag(null);
        this.forwardButton.setTag(null);
        this.reloadButton.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.actionButton.setTag(null);
        this.closeButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // All five listeners are created before invalidateAll, so executeBindings can install
        // them.
        mListener5 = new OnClickListener(this, 5);
        mListener3 = new OnClickListener(this, 3);
        mListener4 = new OnClickListener(this, 4);
        mListener2 = new OnClickListener(this, 2);
        mListener1 = new OnClickListener(this, 1);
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
            // Sets bit 2, which is the one bit executeBindings tests.
            mDirtyFlags = 2;
        }
        requestRebind();
    }


    @Override
    public final void _internalCallbackOnClick(int __sourceId, View callbackArg_0) {
        // Source ids match the listeners created in the constructor
        switch (__sourceId) {
            case 1: {
                YoutubeFragment viewModel1 = this.viewModel;
                // canGoBack is checked first, so a tap with no history does nothing. The web view
                // is fetched through the fragment's getBinding() on each tap.
                if (viewModel1 != null && viewModel1.<BrowserBinding>getBinding().webView.canGoBack()) {
                    viewModel1.<BrowserBinding>getBinding().webView.goBack();
                }
                return;
            }
            case 2: {
                YoutubeFragment viewModel1 = this.viewModel;
                // Only moves forward when the web view reports forward history.
                if (viewModel1 != null && viewModel1.<BrowserBinding>getBinding().webView.canGoForward()) {
                    viewModel1.<BrowserBinding>getBinding().webView.goForward();
                }
                return;
            }
            case 3: {
                YoutubeFragment viewModel1 = this.viewModel;
                if (viewModel1 != null) {
                    // Reloads without any check beyond a non-null view model.
                    viewModel1.<BrowserBinding>getBinding().webView.reload();
                }
                return;
            }
            case 4: {
                // Typed as BaseBindingFragment, which is the type that offers popBackStackSafely.
                BaseBindingFragment viewModel1 = this.viewModel;
                if (viewModel1 != null) {
                    viewModel1.popBackStackSafely();
                }
                return;
            }
            case 5: {
                YoutubeFragment viewModel1 = this.viewModel;
                // Does nothing while no URL is pending. Otherwise it starts YoutubeActivity with
                // that URL under the extra key "linkArg".
                if (viewModel1 != null && viewModel1.getPendingUrl() != null) {
                    Intent viewModel1ActionView = new Intent(viewModel1.getActivity(), YoutubeActivity.class);
                    viewModel1ActionView.putExtra("linkArg", viewModel1.getPendingUrl());
                    viewModel1.startActivity(viewModel1ActionView);
                }
                return;
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both the initial -1 and invalidateAll's 2 pass this test. The listeners are fixed
        // objects, so this only attaches them again.
        if ((dirtyFlags & 2) != 0) {
            this.backButton.setOnClickListener(this.mListener1);
            this.forwardButton.setOnClickListener(this.mListener4);
            this.reloadButton.setOnClickListener(this.mListener2);
            this.actionButton.setOnClickListener(this.mListener5);
            this.closeButton.setOnClickListener(this.mListener3);
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, so viewModel is set as a field.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so field changes never dirty this binding.
        return false;
    }
}
