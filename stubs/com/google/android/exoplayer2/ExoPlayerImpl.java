// Stand-in for ExoPlayer's ExoPlayerImpl; only the members the merged classes use. No player runs here.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import java.util.ArrayList;
import java.util.List;

/**
 * Until updatePlaybackInfo stores an info with a timeline, getCurrentTimeline gives null here,
 * because the starting PlaybackInfo has none; ExoPlayer starts from an empty timeline instead.
 */
public final class ExoPlayerImpl implements Player {
    public static final class MediaSourceHolderSnapshot {
        public Timeline timeline;
    }

    public final class ComponentListener {
        public final ExoPlayerImpl player = ExoPlayerImpl.this;
    }

    public final List<MediaSourceHolderSnapshot> mediaSourceHolderSnapshots = new ArrayList<>();
    public final Timeline.Period period = new Timeline.Period();
    public final AnalyticsCollector analyticsCollector = new DefaultAnalyticsCollector();
    public PlaybackInfo playbackInfo = new PlaybackInfo();
    public int pendingOperationAcks;
    public boolean pendingDiscontinuity;
    public int pendingDiscontinuityReason;
    public int pendingPlayWhenReadyChangeReason;
    public int maskingWindowIndex;
    public long maskingWindowPositionMs;

    // The stand-in keeps the new info only.
    public void updatePlaybackInfo(PlaybackInfo playbackInfo, int timelineChangeReason, int playWhenReadyChangeReason,
            boolean seekProcessed, boolean positionDiscontinuity, int positionDiscontinuityReason,
            long discontinuityWindowStartPositionUs, int oldMaskingMediaItemIndex) {
        this.playbackInfo = playbackInfo;
    }

    @Override
    public Timeline getCurrentTimeline() {
        return playbackInfo.timeline;
    }

    // No video renderer: the output is not used.
    public void setVideoSurface(android.view.Surface surface) {
    }
}
