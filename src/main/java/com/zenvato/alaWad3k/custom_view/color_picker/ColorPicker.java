/*
 * Colour wheel that keeps the colour as an HSV array plus a separate alpha, with currentColor
 * derived from them. A touch on the ring sets the hue. The attached bars call onBarChanged to set
 * saturation, value or alpha. Both paths end in changed(), which rebuilds currentColor, has every
 * attached bar redraw its gradient, schedules a redraw and then tells the listener. setColor works
 * the other way: it pushes a colour into the bars and does not call the listener.
 */
package com.zenvato.alaWad3k.custom_view.color_picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour wheel: a ring of hues around a centre showing the chosen colour. The bars attached to it
 * (svBar, opacityBar, saturationBar, valueBar) set the other components of the colour.
 */
public class ColorPicker extends View {

    /** Told each time the user changes the colour. */
    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    /**
     * Assigned from outside; each one that is null is skipped. A bar reports back only once
     * setColorPicker has also been called on it.
     */
    public SVBar svBar;
    public OpacityBar opacityBar;
    public SaturationBar saturationBar;
    public ValueBar valueBar;

    /** The colour chosen so far. */
    public int currentColor = Color.RED;

    /**
     * Hue in degrees from 0 to 360, then saturation and value from 0 to 1. It starts at full red,
     * matching currentColor.
     */
    private final float[] hsv = new float[]{0f, 1f, 1f};
    private int alpha = 255;
    /**
     * Shown on the left half of the centre when showOldCenterColor is true; a touch down in the
     * centre overwrites it with currentColor.
     */
    private int oldCenterColor = Color.RED;
    private boolean showOldCenterColor = true;
    private OnColorChangedListener listener;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private static final int[] HUES = new int[]{0xFFFF0000, 0xFFFF00FF, 0xFF0000FF, 0xFF00FFFF,
            0xFF00FF00, 0xFFFFFF00, 0xFFFF0000};

    public ColorPicker(Context context) {
        this(context, null);
    }

    public ColorPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ringPaint.setStyle(Paint.Style.STROKE);
    }

    /** The colour chosen so far. */
    public int getPickedColor() {
        return currentColor;
    }

    public int getColor() {
        return currentColor;
    }

    /** Sets the colour shown and moves the attached bars to it. */
    public void setColor(int color) {
        // Updates hsv and alpha along with currentColor, so later bar changes build on this colour
        // rather than on the previous one.
        Color.colorToHSV(color, hsv);
        alpha = Color.alpha(color);
        currentColor = color;
        if (svBar != null) svBar.setColor(color);
        if (opacityBar != null) opacityBar.setColor(color);
        if (saturationBar != null) saturationBar.setColor(color);
        if (valueBar != null) valueBar.setColor(color);
        invalidate();
    }

    public void setShowOldCenterColor(boolean show) {
        showOldCenterColor = show;
        invalidate();
    }

    public void setOldCenterColor(int color) {
        oldCenterColor = color;
        invalidate();
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    public OnColorChangedListener getOnColorChangedListener() {
        return listener;
    }

    float getHue() {
        return hsv[0];
    }

    /** A bar changed one component: the colour is rebuilt and the listener told. */
    void onBarChanged(float saturation, float value, int newAlpha) {
        // A negative argument means "leave this part alone". For example, OpacityBar at position
        // 0.5 passes (-1, -1, 128), which changes only alpha.
        if (saturation >= 0) hsv[1] = saturation;
        if (value >= 0) hsv[2] = value;
        if (newAlpha >= 0) alpha = newAlpha;
        changed();
    }

    private void changed() {
        // For example, hsv {120, 1, 1} with alpha 255 gives 0xFF00FF00.
        currentColor = Color.HSVToColor(alpha, hsv);
        // Bars take currentColor for their gradient but keep their pointer positions.
        if (svBar != null) svBar.onHueChanged();
        if (opacityBar != null) opacityBar.onHueChanged();
        if (saturationBar != null) saturationBar.onHueChanged();
        if (valueBar != null) valueBar.onHueChanged();
        invalidate();
        // Called last, after the bars are refreshed and the redraw is scheduled.
        if (listener != null) listener.onColorChanged(currentColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half the shorter side, so the wheel fits the view. A view with no size draws nothing.
        float radius = Math.min(cx, cy);
        if (radius <= 0) return;
        // The ring is 20% of the radius. The stroke is centred on the circle, so the circle is
        // drawn at radius minus half the width. For radius 100 this gives width 20 and circle
        // radius 90, so the ring spans 80 to 100.
        float ringWidth = radius * 0.2f;
        ringPaint.setStrokeWidth(ringWidth);
        Shader shader = new SweepGradient(cx, cy, HUES, null);
        ringPaint.setShader(shader);
        canvas.drawCircle(cx, cy, radius - ringWidth / 2f, ringPaint);
        // Same 0.55 factor as the touch test, so the drawn disc and the touch area match.
        float inner = radius * 0.55f;
        if (showOldCenterColor) {
            centerPaint.setColor(oldCenterColor);
            // Angles are clockwise from the right. Starting at 90 and sweeping 180 covers the left
            // half; starting at 270 covers the right half.
            canvas.drawArc(cx - inner, cy - inner, cx + inner, cy + inner, 90, 180, true, centerPaint);
            centerPaint.setColor(currentColor);
            canvas.drawArc(cx - inner, cy - inner, cx + inner, cy + inner, 270, 180, true, centerPaint);
        } else {
            centerPaint.setColor(currentColor);
            canvas.drawCircle(cx, cy, inner, centerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Any other action, such as a cancel, is not consumed.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return false;
        }
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        double distance = Math.sqrt(dx * dx + dy * dy);
        // Any point outside the centre disc sets the hue, including points beyond the ring.
        if (distance < radius * 0.55f) {
            // the centre keeps the chosen colour as the old one
            if (action == MotionEvent.ACTION_DOWN) oldCenterColor = currentColor;
            invalidate();
            return true;
        }
        // hues run counter-clockwise from red at the right, as the ring is drawn
        double angle = Math.toDegrees(Math.atan2(dy, dx));
        // atan2 angles grow clockwise on screen, so hue is 360 minus the angle. A touch straight
        // below the centre gives angle 90 and hue 270. A touch straight above gives -90, then 450
        // % 360, which is 90.
        float hue = (float) ((360 - angle) % 360);
        if (hue < 0) hue += 360;
        hsv[0] = hue;
        changed();
        return true;
    }
}
