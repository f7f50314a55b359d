/*
 * Seek bar listener that applies the bar's value as image alpha, to the focused erase view or,
 * when none has focus, to the overlay image if one exists.
 */
package com.zenvato.alaWad3k.Activites;

import com.zenvato.alaWad3k.CustomViews.addEraseImageView;
import com.zenvato.alaWad3k.CustomViews.bubble_seek.BubbleSeekBar;

final class EditActivity$21 implements BubbleSeekBar.b_2 {
    final EditActivity activity;
    EditActivity$21(EditActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void a(BubbleSeekBar bubbleSeekBar, float progress) {
        if(activity.hasFocusedImage()) {
            ((addEraseImageView) activity.getCurrentFocus()).setImageAlpha((int)progress);
        } else if(activity.overlayImage != null) {
            // The float progress is truncated to an int, and setImageAlpha takes values from 0 to
            // 255, so the bar's range sets the usable alpha.
            activity.overlayImage.setImageAlpha((int)progress);
        }

    }
    /**
     * The single-argument callback does nothing.
     */
    @Override
    public final void a(float progress) {
    }
}
