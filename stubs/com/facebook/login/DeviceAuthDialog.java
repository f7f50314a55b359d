// Stand-in for com.facebook.login.DeviceAuthDialog (Facebook SDK): the "log in on another device" dialog. Device
// login needs Facebook's server, so here it shows an empty content view and starting a login does nothing.
package com.facebook.login;

import android.view.View;
import android.widget.FrameLayout;
import androidx.fragment.app.DialogFragment;

public class DeviceAuthDialog extends DialogFragment {
    /** The request the dialog was started with; null until startLogin. */
    public LoginClient.Request request;

    public View initializeContentView(boolean isSmartLogin) {
        return new FrameLayout(requireContext());
    }

    /** The dialog's cancel button: closes the dialog (no login is under way to cancel). */
    public void onCancel() {
        dismissAllowingStateLoss();
    }

    public void startLogin(LoginClient.Request request) {
        this.request = request;
    }
}
