// Stand-in for ExoPlayer's MediaSource; only the period id the merged classes read.
package com.google.android.exoplayer2.source;

public interface MediaSource {
    class MediaPeriodId {
        public final Object periodUid;
        public final int adGroupIndex;

        public MediaPeriodId(Object periodUid) {
            this.periodUid = periodUid;
            this.adGroupIndex = -1;
        }

        public boolean isAd() {
            return adGroupIndex != -1;
        }
    }
}
