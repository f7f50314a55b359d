// Stand-in for Firebase Performance's PerfMetric (a protobuf-lite message); only the members the merged DispatchRunnable uses.
package com.google.firebase.perf.v1;

/**
 * Static setters change a message's fields in place, and copyOnWrite copies on every call, where
 * protobuf-lite copies only an instance that can no longer change.
 */
public final class PerfMetric {
    private TraceMetric traceMetric;
    private NetworkRequestMetric networkRequestMetric;
    private GaugeMetric gaugeMetric;

    public static final class Builder {
        public PerfMetric instance = new PerfMetric();

        public void copyOnWrite() {
            PerfMetric copy = new PerfMetric();
            copy.traceMetric = instance.traceMetric;
            copy.networkRequestMetric = instance.networkRequestMetric;
            copy.gaugeMetric = instance.gaugeMetric;
            instance = copy;
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static void setTraceMetric(PerfMetric metric, TraceMetric value) {
        metric.traceMetric = value;
    }

    public static void setNetworkRequestMetric(PerfMetric metric, NetworkRequestMetric value) {
        metric.networkRequestMetric = value;
    }

    public static void setGaugeMetric(PerfMetric metric, GaugeMetric value) {
        metric.gaugeMetric = value;
    }
}
