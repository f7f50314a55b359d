// Stand-in for the Facebook SDK's FetchedAppSettingsManager; no network, so no settings are fetched.
package com.facebook.internal;

public final class FetchedAppSettingsManager {
    public static FetchedAppSettings queryAppSettings(String applicationId, boolean forceRequery) {
        return null;
    }

    public static FetchedAppSettings getAppSettingsWithoutQuery(String applicationId) {
        return null;
    }
}
