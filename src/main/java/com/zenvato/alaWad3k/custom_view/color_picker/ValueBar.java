/*
 * Bar that sets only value, with the scale reversed: the left end is full brightness and the right
 * end is black.
 */
package com.zenvato.alaWad3k.custom_view.color_picker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/** Value: the full hue to black. */
public class ValueBar extends ColorBar {

    public ValueBar(Context context) {
        this(context, null);
    }

    public ValueBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ValueBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Starts at 0, matching the picker's starting value of 1.
        position = 0f;
    }

    @Override
    protected int[] gradient() {
        return new int[]{Color.HSVToColor(new float[]{hue(), 1f, 1f}), Color.BLACK};
    }

    @Override
    protected float positionOf(float[] hsv, int alpha) {
        // Reversed scale: value 0.75 sits at 0.25.
        return 1f - hsv[2];
    }

    @Override
    protected void onPositionChanged(float position) {
        // Position 0.25 sets value 0.75; saturation and alpha are passed as -1.
        if (picker != null) picker.onBarChanged(-1f, 1f - position, -1);
    }
}
