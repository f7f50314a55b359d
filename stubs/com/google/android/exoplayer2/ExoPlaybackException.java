// Stand-in for ExoPlayer's ExoPlaybackException.
package com.google.android.exoplayer2;

/**
 * Holds only a message, while ExoPlayer's exception also records an error type.
 */
public final class ExoPlaybackException extends Exception {
    public ExoPlaybackException(String message) {
        super(message);
    }
}
