// Stand-in for ExoPlayer's DefaultAnalyticsCollector; only the period queue members the merged DispatchRunnable uses. Collects nothing.
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import java.util.List;

public class DefaultAnalyticsCollector implements AnalyticsCollector {
    public static final class MediaPeriodQueueTracker {
        public final Timeline.Period period = new Timeline.Period();
        public List<MediaSource.MediaPeriodId> mediaPeriodQueue = new java.util.ArrayList<>();
        public MediaSource.MediaPeriodId currentPlayerMediaPeriod;
        public MediaSource.MediaPeriodId playingMediaPeriod;
        public MediaSource.MediaPeriodId readingMediaPeriod;

        // The stand-in takes the playing period as the current one.
        public static MediaSource.MediaPeriodId findCurrentPlayerMediaPeriodInQueue(Player player,
                List<MediaSource.MediaPeriodId> mediaPeriodQueue, MediaSource.MediaPeriodId playingMediaPeriod,
                Timeline.Period period) {
            return playingMediaPeriod;
        }

        // No timelines are tracked in the stand-in.
        public void updateMediaPeriodTimelines(Timeline preferredTimeline) {
        }
    }

    public Player player;
    public final android.util.SparseArray<AnalyticsListener.EventTime> eventTimes = new android.util.SparseArray<>();
    public final MediaPeriodQueueTracker mediaPeriodQueueTracker = new MediaPeriodQueueTracker();
}
