// Stand-in for Firebase Performance's NetworkRequestMetric; only its type is used.
package com.google.firebase.perf.v1;

public final class NetworkRequestMetric {
}
