// Stand-in for ExoPlayer's com.google.android.exoplayer2.util.ListenerSet (not on the class path): only the
// iteration-finished callback.
package com.google.android.exoplayer2.util;

public final class ListenerSet<T> {
    public interface IterationFinishedEvent<T> {
        void invoke(T listener, FlagSet eventFlags);
    }
}
