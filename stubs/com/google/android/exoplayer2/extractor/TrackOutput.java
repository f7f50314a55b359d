// Stand-in for ExoPlayer's TrackOutput; the app's copies only pass it along.
package com.google.android.exoplayer2.extractor;

public interface TrackOutput {
}
