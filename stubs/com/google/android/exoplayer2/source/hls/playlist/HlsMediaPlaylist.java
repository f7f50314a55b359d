// Stand-in for com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist (ExoPlayer): a media playlist.
package com.google.android.exoplayer2.source.hls.playlist;

public final class HlsMediaPlaylist extends HlsPlaylist {
}
