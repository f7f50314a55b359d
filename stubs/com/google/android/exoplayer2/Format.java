// Stand-in for ExoPlayer's Format; only its type is used by the merged classes.
package com.google.android.exoplayer2;

public final class Format {
}
