// Stand-in for the Facebook SDK's LoginButton; only the members the merged TaskRunner calls.
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.Button;

public class LoginButton extends Button {
    public LoginButton(Context context) {
        super(context);
    }

    public Activity getActivity() {
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    // No tool tips in the stand-in.
    public void displayToolTip(String toolTipString) {
    }
}
