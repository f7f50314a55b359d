/*
 * Bar that sets only the colour's alpha. It fades from the colour fully clear to the colour fully
 * opaque.
 */
package com.zenvato.alaWad3k.custom_view.color_picker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/** Opacity: clear to the full colour. */
public class OpacityBar extends ColorBar {

    public OpacityBar(Context context) {
        this(context, null);
    }

    public OpacityBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OpacityBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int[] gradient() {
        // Alpha is forced to opaque, then cleared for the left end. Colour 0x80FF0000 gives
        // 0x00FF0000 to 0xFFFF0000.
        int opaque = color | 0xFF000000;
        return new int[]{opaque & 0x00FFFFFF, opaque};
    }

    @Override
    protected float positionOf(float[] hsv, int alpha) {
        return alpha / 255f;
    }

    @Override
    protected void onPositionChanged(float position) {
        // Position 0 to 1 maps to alpha 0 to 255. Position 0.5 gives round(127.5), which is 128.
        if (picker != null) picker.onBarChanged(-1f, -1f, Math.round(position * 255));
    }

    public int getOpacity() {
        return Math.round(position * 255);
    }
}
