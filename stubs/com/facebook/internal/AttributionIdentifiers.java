// Stand-in for the Facebook SDK's com.facebook.internal.AttributionIdentifiers (not on the class
// path). No advertising ids are read, so there are none.
package com.facebook.internal;

import android.content.Context;

public final class AttributionIdentifiers {
    public static AttributionIdentifiers getAttributionIdentifiers(Context context) {
        return null;
    }
}
