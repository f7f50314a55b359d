// Stand-in for com.google.android.exoplayer2.upstream.Loader (ExoPlayer, not on the class path): nothing is loaded
// here, so there is no error to throw.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;

public final class Loader implements LoaderErrorThrower {
    @Override
    public void maybeThrowError() throws IOException {
    }
}
