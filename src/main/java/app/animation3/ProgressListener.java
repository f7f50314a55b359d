package app.animation3;

import com.zenvato.alaWad3k.custom_view.bubble_seek.BubbleSeekBar;

/**
 * Told when a bubble seek bar's progress changes.
 */
public interface ProgressListener {
    void onProgressChanged(BubbleSeekBar bubbleSeekBar, float progress);
}
