// Stand-in for ExoPlayer's PlayerMessage; only its type is used by the merged TaskRunner.
package com.google.android.exoplayer2;

public final class PlayerMessage {
}
