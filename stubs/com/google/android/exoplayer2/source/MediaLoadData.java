// Stand-in for ExoPlayer's MediaLoadData; only its type is used.
package com.google.android.exoplayer2.source;

public final class MediaLoadData {
}
