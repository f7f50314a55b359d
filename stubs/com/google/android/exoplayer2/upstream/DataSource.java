// Stand-in for com.google.android.exoplayer2.upstream.DataSource (ExoPlayer, not on the class path): only the members
// the app's copy of a data source factory calls.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    void addTransferListener(TransferListener transferListener);

    interface Factory {
        DataSource createDataSource();
    }
}
