// Stand-in for com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist (ExoPlayer): an HLS playlist.
package com.google.android.exoplayer2.source.hls.playlist;

public abstract class HlsPlaylist {
}
