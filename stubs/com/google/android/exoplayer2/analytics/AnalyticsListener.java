// Stand-in for ExoPlayer's com.google.android.exoplayer2.analytics.AnalyticsListener (not on the class path): only
// the batched events callback.
package com.google.android.exoplayer2.analytics;

import android.util.SparseArray;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.FlagSet;

/**
 * Events holds event times but, unlike ExoPlayer's, has no getEventTime to read them.
 */
public interface AnalyticsListener {
    final class EventTime {
    }

    final class Events {
        private final FlagSet flags;
        private final SparseArray<EventTime> eventTimes;

        public Events(FlagSet flags, SparseArray<EventTime> eventTimes) {
            this.flags = flags;
            this.eventTimes = eventTimes;
        }

        public boolean contains(int event) {
            return flags.contains(event);
        }
    }

    default void onEvents(Player player, Events events) {
    }
}
