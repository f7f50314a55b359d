// Stand-in for ExoPlayer's ExoPlayerImplInternal; only the members the merged TaskRunner calls. No player runs here.
package com.google.android.exoplayer2;

public final class ExoPlayerImplInternal {
    public static final class PlaybackInfoUpdate {
        public PlaybackInfo playbackInfo;
        public int operationAcks;
        public boolean positionDiscontinuity;
        public int discontinuityReason;
        public boolean hasPlayWhenReadyChangeReason;
        public int playWhenReadyChangeReason;
    }

    // No message targets in the stand-in: nothing is delivered.
    public static void deliverMessage(PlayerMessage message) throws ExoPlaybackException {
    }
}
