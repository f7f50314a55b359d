// Stand-in for ExoPlayer's DecoderReuseEvaluation; only its type is used.
package com.google.android.exoplayer2.decoder;

public final class DecoderReuseEvaluation {
}
