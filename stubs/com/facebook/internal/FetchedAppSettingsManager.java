// Stand-in for com.facebook.internal.FetchedAppSettingsManager (Facebook SDK): settings are never fetched from a
// server here, so there are none to hand out.
package com.facebook.internal;

public final class FetchedAppSettingsManager {
    private FetchedAppSettingsManager() {
    }

    public static FetchedAppSettings getAppSettingsWithoutQuery(String applicationId) {
        return null;
    }
}
