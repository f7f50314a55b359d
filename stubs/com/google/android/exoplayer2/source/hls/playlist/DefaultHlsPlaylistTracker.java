// Stand-in for ExoPlayer's DefaultHlsPlaylistTracker; only the playlist bundle members the merged TaskRunner uses. Loads nothing.
package com.google.android.exoplayer2.source.hls.playlist;

import android.net.Uri;

public final class DefaultHlsPlaylistTracker {
    public final class MediaPlaylistBundle {
        public boolean loadPending;

        // No network: the playlist is not loaded.
        public void loadPlaylistImmediately(Uri playlistRequestUri) {
        }
    }
}
