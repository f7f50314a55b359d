// Stand-in for com.facebook.internal.FetchedAppSettings (Facebook SDK): the app settings the server would send.
package com.facebook.internal;

public final class FetchedAppSettings {
    private final FacebookRequestErrorClassification errorClassification;

    public FetchedAppSettings(FacebookRequestErrorClassification errorClassification) {
        this.errorClassification = errorClassification;
    }

    public FacebookRequestErrorClassification getErrorClassification() {
        return errorClassification;
    }
}
