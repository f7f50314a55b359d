// Stand-in for Firebase Performance's TransportManager; performance metrics are recorded nowhere.
package com.google.firebase.perf.transport;

import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.PerfMetric;

public class TransportManager {
    public void syncLog(PerfMetric.Builder perfMetricBuilder, ApplicationProcessState appState) {
    }
}
