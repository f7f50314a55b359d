// Stand-in for com.google.android.exoplayer2.offline.StreamKey (ExoPlayer): names one stream of a manifest.
package com.google.android.exoplayer2.offline;

public final class StreamKey {
    public final int groupIndex;
    public final int trackIndex;

    public StreamKey(int groupIndex, int trackIndex) {
        this.groupIndex = groupIndex;
        this.trackIndex = trackIndex;
    }
}
