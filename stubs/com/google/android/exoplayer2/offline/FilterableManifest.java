// Stand-in for com.google.android.exoplayer2.offline.FilterableManifest (ExoPlayer): a manifest that can be copied
// keeping only the given streams.
package com.google.android.exoplayer2.offline;

import java.util.List;

public interface FilterableManifest<T> {
    T copy(List<StreamKey> streamKeys);
}
