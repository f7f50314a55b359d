// Stand-in for ExoPlayer's Assertions; only checkState.
package com.google.android.exoplayer2.util;

/**
 * Always checks, unlike ExoPlayer's flag-gated asserts.
 */
public final class Assertions {
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
