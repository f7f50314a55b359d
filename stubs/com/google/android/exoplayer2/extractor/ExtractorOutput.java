// Stand-in for ExoPlayer's ExtractorOutput; only the members the app's copies call.
package com.google.android.exoplayer2.extractor;

public interface ExtractorOutput {
    TrackOutput track(int id, int type);

    void endTracks();

    void seekMap(SeekMap seekMap);
}
