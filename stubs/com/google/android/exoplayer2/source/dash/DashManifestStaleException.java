// Stand-in for com.google.android.exoplayer2.source.dash.DashManifestStaleException (ExoPlayer, not on the class
// path): the error of a DASH manifest that is out of date.
package com.google.android.exoplayer2.source.dash;

import java.io.IOException;

public final class DashManifestStaleException extends IOException {
}
