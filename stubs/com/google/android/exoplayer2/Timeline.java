// Stand-in for ExoPlayer's Timeline; only the members the app's merged TaskRunner/DispatchRunnable call. Always empty.
package com.google.android.exoplayer2;

public abstract class Timeline {
    public static final class Period {
        public long positionInWindowUs;
    }

    public boolean isEmpty() {
        return true;
    }

    public Period getPeriodByUid(Object periodUid, Period period) {
        return period;
    }
}
