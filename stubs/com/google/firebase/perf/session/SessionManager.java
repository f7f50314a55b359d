// Stand-in for Firebase Performance's SessionManager; performance traces record nothing.
package com.google.firebase.perf.session;

import android.content.Context;
import com.google.firebase.perf.session.gauges.GaugeManager;

public class SessionManager {
    private final GaugeManager gaugeManager = new GaugeManager();

    public void setApplicationContext(Context appContext) {
    }

    public GaugeManager getGaugeManager() {
        return gaugeManager;
    }
}
