// Stand-in for the Facebook SDK's FeatureManager; features are checked against no gatekeepers, so every feature reports disabled.
package com.facebook.internal;

public final class FeatureManager {
    public enum Feature { AAM, RestrictiveDataFiltering, PrivacyProtection, EventDeactivation, IapLogging, CloudBridge, CrashShield, ThreadCheck, CrashReport, ErrorReport, AnrReport }

    public interface Callback {
        void onCompleted(boolean enabled);
    }

    public static boolean isEnabled(Feature feature) {
        return false;
    }

    public static void checkFeature(Feature feature, Callback callback) {
        callback.onCompleted(false);
    }
}
