// Stand-in for com.google.android.exoplayer2.source.dash.DashMediaSource (ExoPlayer, not on the class path): only the
// manifest loader and the fatal manifest error that the app's copy of its error thrower reads (obfuscated field
// names as the copy uses them). No DASH stream is played here, so there is never an error.
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.upstream.Loader;

public final class DashMediaSource {
    public final Loader j0 = new Loader();
    public DashManifestStaleException l0;
}
