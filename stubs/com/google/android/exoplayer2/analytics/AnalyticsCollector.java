// Stand-in for ExoPlayer's AnalyticsCollector; only its type is used.
package com.google.android.exoplayer2.analytics;

public interface AnalyticsCollector {
}
