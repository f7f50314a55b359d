package com.zenvato.alaWad3k.custom_view.color_picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal bar of a colour picker: a gradient with a pointer; moving the pointer sets one part
 * of the picker's colour.
 */
public abstract class ColorBar extends View {

    protected ColorPicker picker;
    /** Pointer place, 0 at the left to 1 at the right. */
    protected float position = 1f;
    protected int color = Color.RED;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        pointerPaint.setStyle(Paint.Style.STROKE);
        pointerPaint.setStrokeWidth(4f);
        pointerPaint.setColor(Color.WHITE);
    }

    public void setColorPicker(ColorPicker picker) {
        this.picker = picker;
    }

    /** Moves the pointer to where [color] sits on this bar. */
    public void setColor(int color) {
        this.color = color;
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        position = positionOf(hsv, Color.alpha(color));
        invalidate();
    }

    public int getColor() {
        return color;
    }

    /** The picker's colour changed elsewhere: the gradient follows. */
    void onHueChanged() {
        if (picker != null) color = picker.currentColor;
        invalidate();
    }

    protected float hue() {
        if (picker != null) return picker.getHue();
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[0];
    }

    /** The gradient colours, left to right. */
    protected abstract int[] gradient();

    /** Where a colour with [hsv] and [alpha] sits on the bar. */
    protected abstract float positionOf(float[] hsv, int alpha);

    /** The pointer moved to [position]: tells the picker. */
    protected abstract void onPositionChanged(float position);

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) return;
        barPaint.setShader(new LinearGradient(0, 0, w, 0, gradient(), null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, h / 4f, w, h * 3 / 4f, barPaint);
        float x = position * w;
        canvas.drawCircle(x, h / 2f, h / 3f, pointerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            if (getWidth() <= 0) return true;
            position = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
            onPositionChanged(position);
            invalidate();
            return true;
        }
        return false;
    }
}
