// Stand-in for Firebase Performance Monitoring's com.google.firebase.perf.FirebasePerformance: its traces
// record nothing.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

/**
 * Traces handed out here never record anything, unlike the library's.
 */
public class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    private FirebasePerformance() {
    }

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    public Trace newTrace(String traceName) {
        return Trace.create(traceName);
    }

    public static Trace startTrace(String traceName) {
        Trace trace = Trace.create(traceName);
        trace.start();
        return trace;
    }
}
