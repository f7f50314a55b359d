// Stand-in for ExoPlayer's PlaybackInfo; only the fields the merged TaskRunner reads.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public final class PlaybackInfo {
    public Timeline timeline;
    public MediaSource.MediaPeriodId periodId;
    public long requestedContentPositionUs;
    public long positionUs;
}
