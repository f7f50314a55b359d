package app.animation3;

import com.zenvato.alaWad3k.custom_view.bubble_seek.BubbleSeekBar;

/**
 * Told of the progress of a BubbleSeekBar. onProgressChanged runs for every change; the other two
 * are for listeners that also follow the progress as a plain value or the end of a drag.
 */
public interface ProgressListener {
    void onProgressChanged(BubbleSeekBar bubbleSeekBar, float progress);

    default void onProgress(float progress) {
    }

    default void onTrackingEnded(float progress) {
    }
}
