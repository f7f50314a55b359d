// Stand-in for ExoPlayer's ProgressiveMediaPeriod; only the members the merged TaskRunner uses.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.extractor.SeekMap;

public final class ProgressiveMediaPeriod {
    public interface Listener {
        void onSourceInfoRefreshed(long durationUs, boolean isSeekable, boolean isLive);
    }

    public Listener listener;
    public SeekMap seekMap;
    public Object icyHeaders;
    public long durationUs;
    public long length;
    public boolean isLive;
    public int dataType;
    public boolean prepared;

    // No tracks in the stand-in: it is prepared at once.
    public void maybeFinishPrepare() {
        prepared = true;
    }
}
