// Stand-in for com.google.android.exoplayer2.upstream.TransferListener (ExoPlayer, not on the class path): told of
// transfers; none happen here.
package com.google.android.exoplayer2.upstream;

public interface TransferListener {
}
