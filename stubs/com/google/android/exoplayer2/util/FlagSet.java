// Stand-in for ExoPlayer's com.google.android.exoplayer2.util.FlagSet (not on the class path): a set of int flags.
package com.google.android.exoplayer2.util;

import android.util.SparseBooleanArray;

public final class FlagSet {
    private final SparseBooleanArray flags = new SparseBooleanArray();

    public boolean contains(int flag) {
        return flags.get(flag);
    }
}
