// Stand-in for Firebase Performance's GaugeManager; no CPU or memory gauges are collected.
package com.google.firebase.perf.session.gauges;

import android.content.Context;
import com.google.firebase.perf.v1.ApplicationProcessState;

public class GaugeManager {
    public void initializeGaugeMetadataManager(Context appContext) {
    }

    public boolean logGaugeMetadata(String sessionId, ApplicationProcessState appState) {
        return false;
    }
}
