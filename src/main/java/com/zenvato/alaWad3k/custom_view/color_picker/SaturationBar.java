/*
 * Bar that sets only saturation. The pointer position is the saturation itself, so value and alpha
 * stay as they are.
 */
package com.zenvato.alaWad3k.custom_view.color_picker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/** Saturation: white to the full hue. */
public class SaturationBar extends ColorBar {

    public SaturationBar(Context context) {
        this(context, null);
    }

    public SaturationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SaturationBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int[] gradient() {
        return new int[]{Color.WHITE, Color.HSVToColor(new float[]{hue(), 1f, 1f})};
    }

    @Override
    protected float positionOf(float[] hsv, int alpha) {
        // Saturation 0.3 puts the pointer 30% of the way from the left.
        return hsv[1];
    }

    @Override
    protected void onPositionChanged(float position) {
        // Value and alpha are passed as -1, so the picker leaves them unchanged.
        if (picker != null) picker.onBarChanged(position, -1f, -1);
    }
}
