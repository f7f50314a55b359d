// Stand-in for Firebase's AnalyticsConnectorImpl; analytics record nothing.
package com.google.firebase.analytics.connector;

import android.os.Bundle;

public class AnalyticsConnectorImpl implements AnalyticsConnector {
    @Override
    public void logEvent(String origin, String name, Bundle params) {
    }
}
