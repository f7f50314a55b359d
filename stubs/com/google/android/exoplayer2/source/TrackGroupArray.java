// Stand-in for ExoPlayer's TrackGroupArray (com.google.android.exoplayer2.source), which is not in the build:
// used only as a key of the track selector's overrides.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
    public static final TrackGroupArray EMPTY = new TrackGroupArray();
}
