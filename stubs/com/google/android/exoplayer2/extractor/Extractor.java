// Stand-in for com.google.android.exoplayer2.extractor.Extractor (ExoPlayer): only the type, as
// MediaHelper's extractors-factory arm returns an array of them.
package com.google.android.exoplayer2.extractor;

public interface Extractor {
}
