// Stand-in for ExoPlayer's VideoSize; only its type is used.
package com.google.android.exoplayer2.video;

public final class VideoSize {
}
