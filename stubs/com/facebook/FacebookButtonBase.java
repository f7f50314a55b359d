// Stand-in for the Facebook SDK's FacebookButtonBase (com.facebook), the base of the SDK's buttons: only what
// ClickDispatcher's button arm reads. The library keeps these fields private; the app's copy of its click
// handler reads them directly.
package com.facebook;

import android.content.Context;
import android.view.View;
import android.widget.Button;

public abstract class FacebookButtonBase extends Button {
    public String analyticsButtonTappedEventName;
    public View.OnClickListener externalOnClickListener;
    public View.OnClickListener internalOnClickListener;

    protected FacebookButtonBase(Context context, String analyticsButtonTappedEventName) {
        super(context);
        this.analyticsButtonTappedEventName = analyticsButtonTappedEventName;
    }
}
