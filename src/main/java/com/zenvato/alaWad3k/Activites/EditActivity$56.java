/*
 * Sets the draw view's stroke width from the seek bar and shows the new width in the label through
 * the stroke_width format string.
 */
package com.zenvato.alaWad3k.Activites;

import android.widget.TextView;

import com.zenvato.alaWad3k.CustomViews.bubble_seek.BubbleSeekBar;
import com.zenvato.alaWad3k.R;

public final class EditActivity$56 implements BubbleSeekBar.b_2 {
    final EditActivity activity;
    final TextView label;
    public EditActivity$56(EditActivity activity, TextView label) {
        this.activity = activity;
        this.label = label;
    }
    @Override
    public final void a(BubbleSeekBar bubbleSeekBar, float progress) {
        // Progress is truncated, so a value of 4.9 gives a width of 4.
        int strokeWidth = (int) progress;
        activity.mDrawView.strokeWidth = strokeWidth;
        this.label.setText(activity.getResources().getString(R.string.stroke_width, Integer.valueOf(strokeWidth)));
    }
    /**
     * The single-argument callback does nothing.
     */
    @Override
    public final void a(float f) {
    }
}
