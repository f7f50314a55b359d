// Stand-in for com.google.android.exoplayer2.upstream.FileDataSource (ExoPlayer, not on the class path): no file is
// read through it here, so it keeps no listeners.
package com.google.android.exoplayer2.upstream;

public final class FileDataSource implements DataSource {
    @Override
    public void addTransferListener(TransferListener transferListener) {
    }
}
