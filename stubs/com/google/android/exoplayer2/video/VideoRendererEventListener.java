// Stand-in for ExoPlayer's VideoRendererEventListener and its EventDispatcher; only the callbacks the merged classes call.
package com.google.android.exoplayer2.video;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

public interface VideoRendererEventListener {
    default void onVideoDecoderReleased(String decoderName) {}

    default void onVideoSizeChanged(VideoSize videoSize) {}

    default void onVideoCodecError(Exception videoCodecError) {}

    default void onVideoInputFormatChanged(Format format) {}

    default void onVideoInputFormatChanged(Format format, DecoderReuseEvaluation decoderReuseEvaluation) {}

    final class EventDispatcher {
        public final VideoRendererEventListener listener;

        /**
         * The library also takes a Handler to post events on; this keeps only the listener.
         */
        public EventDispatcher(VideoRendererEventListener listener) {
            this.listener = listener;
        }
    }
}
