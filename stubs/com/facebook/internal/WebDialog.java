// Stand-in for the Facebook SDK's WebDialog (com.facebook.internal), a dialog around a web view: only what
// ClickDispatcher's close-button arm calls (Dialog.cancel). No Facebook page is ever shown.
package com.facebook.internal;

import android.app.Dialog;
import android.content.Context;

public class WebDialog extends Dialog {
    public WebDialog(Context context) {
        super(context);
    }
}
