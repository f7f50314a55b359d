// Stand-in for the Facebook SDK's com.facebook.appevents.aam.MetadataViewObserver (not on the
// class path). Automatic advanced matching records nothing.
package com.facebook.appevents.aam;

import android.widget.EditText;

public final class MetadataViewObserver {
    public void processEditText(EditText view) {
    }
}
