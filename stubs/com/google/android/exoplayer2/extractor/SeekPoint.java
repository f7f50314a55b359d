// Stand-in for ExoPlayer's SeekPoint (a time and the byte position to seek to); only the members the app's copies use.
package com.google.android.exoplayer2.extractor;

public final class SeekPoint {
    public final long timeUs;
    public final long position;

    public SeekPoint(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }
}
