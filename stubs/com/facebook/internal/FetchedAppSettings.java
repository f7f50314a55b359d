// Stand-in for the Facebook SDK's FetchedAppSettings; only the tool-tip settings the merged TaskRunner reads.
package com.facebook.internal;

public class FetchedAppSettings {
    private final boolean nuxEnabled;
    private final String nuxContent;

    public FetchedAppSettings(boolean nuxEnabled, String nuxContent) {
        this.nuxEnabled = nuxEnabled;
        this.nuxContent = nuxContent;
    }

    public boolean getNuxEnabled() { return nuxEnabled; }

    public String getNuxContent() { return nuxContent; }
    /** No codeless events are set up for the app. */
    public boolean getCodelessEventsEnabled() { return false; }
    public FacebookRequestErrorClassification getErrorClassification() { return FacebookRequestErrorClassification.getDefaultErrorClassification(); }
}
