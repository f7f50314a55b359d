// Stand-in for the Facebook SDK's com.facebook.internal.FeatureManager (not on the class path):
// only the callback told whether a feature is enabled.
package com.facebook.internal;

public final class FeatureManager {

    public interface Callback {
        void onCompleted(boolean enabled);
    }
}
