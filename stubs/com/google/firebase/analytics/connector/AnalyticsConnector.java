// Stand-in for Firebase's AnalyticsConnector; only the event logging the merged DispatchRunnable calls.
package com.google.firebase.analytics.connector;

import android.os.Bundle;

public interface AnalyticsConnector {
    void logEvent(String origin, String name, Bundle params);
}
