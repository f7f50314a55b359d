/*
 * Seek bar that passes each progress change, as a float, to one ProgressListener, plus a static
 * helper that moves the bar from a ValueAnimator. The constructor puts a private change listener
 * on the base class. That listener forwards to whichever ProgressListener is set when the change
 * happens, so the listener can be set or replaced at any time.
 */
package com.zenvato.alaWad3k.custom_view.bubble_seek;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.animation3.ProgressListener;

/**
 * Seek bar whose listener hears each change of progress as a float.
 */
public class BubbleSeekBar extends AppCompatSeekBar {

    private ProgressListener progressListener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set through super, so this forwarder is the base class listener. A later
        // setOnSeekBarChangeListener call on this bar replaces it, and the ProgressListener then
        // hears nothing.
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so setProgress calls, including those from
                // onProgressAnimation, are reported too. Each change reaches the listener twice:
                // once with the bar and once with the value alone.
                if (progressListener != null) {
                    progressListener.onProgressChanged(BubbleSeekBar.this, (float) progress);
                    progressListener.onProgress((float) progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setOnProgressChangedListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    public ProgressListener getOnProgressChangedListener() {
        return progressListener;
    }

    /** Moves the bar to the animation's current value. */
    public static void onProgressAnimation(BubbleSeekBar bar, ValueAnimator animation) {
        Object value = animation.getAnimatedValue();
        if (value instanceof Number) {
            // Rounded to the nearest step: an animated 42.6 sets 43. A value that is not a Number
            // leaves the bar as it is.
            bar.setProgress(Math.round(((Number) value).floatValue()));
        }
    }
}
