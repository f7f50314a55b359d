// Stand-in for Firebase Performance Monitoring's com.google.firebase.perf.metrics.Trace: records nothing.
package com.google.firebase.perf.metrics;

/**
 * Never records or sends timings, unlike the library's traces.
 */
public class Trace {
    private final String name;

    private Trace(String name) {
        this.name = name;
    }

    public static Trace create(String name) {
        return new Trace(name);
    }

    public void start() {
    }

    public void stop() {
    }

    @Override
    public String toString() {
        return "Trace " + name;
    }
}
