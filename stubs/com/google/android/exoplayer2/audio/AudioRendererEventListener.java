// Stand-in for ExoPlayer's AudioRendererEventListener and its EventDispatcher; only the callbacks the merged classes call.
package com.google.android.exoplayer2.audio;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

/**
 * EventDispatcher only keeps the listener; ExoPlayer's takes a handler and posts each callback on
 * it.
 */
public interface AudioRendererEventListener {
    default void onAudioDecoderReleased(String decoderName) {}

    default void onAudioInputFormatChanged(Format format) {}

    default void onAudioInputFormatChanged(Format format, DecoderReuseEvaluation decoderReuseEvaluation) {}

    final class EventDispatcher {
        public final AudioRendererEventListener listener;

        public EventDispatcher(AudioRendererEventListener listener) {
            this.listener = listener;
        }
    }
}
