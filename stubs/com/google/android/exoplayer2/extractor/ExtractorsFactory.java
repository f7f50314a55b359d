// Stand-in for com.google.android.exoplayer2.extractor.ExtractorsFactory (ExoPlayer): makes a new
// set of extractors on each call.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
    Extractor[] createExtractors();
}
