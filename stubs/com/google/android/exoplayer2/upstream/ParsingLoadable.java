// Stand-in for com.google.android.exoplayer2.upstream.ParsingLoadable (ExoPlayer, not on the class path): only its
// Parser interface, which the app's HLS parser factory hands out.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;
import java.io.IOException;
import java.io.InputStream;

public final class ParsingLoadable {
    private ParsingLoadable() {
    }

    public interface Parser<T> {
        T parse(Uri uri, InputStream inputStream) throws IOException;
    }
}
