// Stand-in for ExoPlayer's PlaylistTimeline; only the child timelines the merged TaskRunner reads.
package com.google.android.exoplayer2;

public final class PlaylistTimeline extends Timeline {
    public final Timeline[] timelines;

    public PlaylistTimeline(Timeline[] timelines) {
        this.timelines = timelines;
    }
}
