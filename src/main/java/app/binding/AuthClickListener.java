/*
 * Forwards a click to one of three AuthActivity sign-in handlers, picked by the index fixed at
 * construction.
 */
package app.binding;

import android.view.View;

import com.zenvato.alaWad3k.kot.ui.activty.AuthActivity;

public final class AuthClickListener implements View.OnClickListener {

    /**
     * Assigned by LoginBinding on each rebind; it must be non-null before a click arrives, because
     * onClick dereferences it without a check.
     */
    public AuthActivity authActivity;

    public final int index;

    @Override
    public final void onClick(View view) {
        // Index 0 calls the Twitter handler and 1 the Facebook handler; any other index, such as
        // the 2 that LoginBinding uses, calls Google.
        switch (index) {
            case 0:
                authActivity.onTwitterButtonClicked(view);
                return;
            case 1:
                authActivity.onFacebookButtonClicked(view);
                return;
            default:
                authActivity.onGoogleButtonClicked(view);
                return;
        }
    }

    public AuthClickListener(int index) {
        this.index = index;
    }

}
