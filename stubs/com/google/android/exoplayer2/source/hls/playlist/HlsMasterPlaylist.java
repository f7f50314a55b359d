// Stand-in for com.google.android.exoplayer2.source.hls.playlist.HlsMasterPlaylist (ExoPlayer): a master playlist.
package com.google.android.exoplayer2.source.hls.playlist;

public final class HlsMasterPlaylist extends HlsPlaylist {
}
