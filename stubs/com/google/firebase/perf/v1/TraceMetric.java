// Stand-in for Firebase Performance's TraceMetric; only its type is used.
package com.google.firebase.perf.v1;

public final class TraceMetric {
}
