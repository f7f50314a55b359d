// Stand-in for com.google.android.exoplayer2.upstream.LoaderErrorThrower (ExoPlayer, not on the class path).
package com.google.android.exoplayer2.upstream;

import java.io.IOException;

public interface LoaderErrorThrower {
    void maybeThrowError() throws IOException;
}
