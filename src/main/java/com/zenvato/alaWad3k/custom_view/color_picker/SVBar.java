/*
 * Bar that splits at its middle. The left half sets saturation with value held at 1; the right
 * half sets value with saturation held at 1.
 */
package com.zenvato.alaWad3k.custom_view.color_picker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/** Saturation then value: white, through the full hue, to black. */
public class SVBar extends ColorBar {

    public SVBar(Context context) {
        this(context, null);
    }

    public SVBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        position = 0.5f;
    }

    @Override
    protected int[] gradient() {
        return new int[]{Color.WHITE, Color.HSVToColor(new float[]{hue(), 1f, 1f}), Color.BLACK};
    }

    @Override
    protected float positionOf(float[] hsv, int alpha) {
        // Saturation 0.6 with value 1 sits at 0.3. Saturation 1 with value 0.4 sits at 0.8. A
        // colour with value below 1 is placed by its value alone.
        return hsv[2] >= 1f ? hsv[1] / 2f : 1f - hsv[2] / 2f;
    }

    @Override
    protected void onPositionChanged(float position) {
        if (picker == null) return;
        // Position 0.25 gives saturation 0.5 and value 1. Position 0.75 gives saturation 1 and
        // value 0.5.
        if (position <= 0.5f) picker.onBarChanged(position * 2f, 1f, -1);
        else picker.onBarChanged(1f, (1f - position) * 2f, -1);
    }
}
