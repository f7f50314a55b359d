package app.colorfilter;

import android.animation.ValueAnimator;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.animation.Interpolator;

import arrays.ArrayUtils;

import app.util3.CommonUtils;

/**
 * Style is responsible for applying modes and animating them accordingly.
 */
public final class Styler {
    public final ViewTarget target;

    /**
     * Starts from a copy, so later changes never alter ArrayUtils.defaultMatrix.
     */
    public float[] matrix = ArrayUtils.defaultMatrix.clone();

    public boolean animating = false;
    public long duration = 0;
    public int repeatCount = 0;

    public float saturation = 1;
    public float brightness = 1;
    public int mode;

    // animation
    public Interpolator interpolator;
    public ValueAnimator animator;

    /**
     * sets the filter mode
     *
     * @param mode one of the supported modes, -1 to 9
     * @throws IllegalArgumentException if {@code mode} does not belong to supported modes
     */
    public final void setMode(int mode) {
        // Only -1 through 9 are accepted. Anything else throws before any field changes.
        switch (mode) {
            case -1:
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                break;
            default:
                throw new IllegalArgumentException(CommonUtils.joinWithInt(
                        "Mode ", mode, " not supported! Check Styler.Mode class for supported modes"));
        }

        this.mode = mode;
        // reset brightness level
        if (mode != 0) {
            brightness = 1;
        }
    }

    /**
     * applies the input matrix to the target's drawable
     */
    public final void applyMatrix(float[] m) {
        // With no drawable this is a no-op, and matrix keeps its old value.
        if (target.getDrawable2() == null) {
            return;
        }
        ColorMatrix colorMatrix = new ColorMatrix(m);
        target.getDrawable2().setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // Stores a copy, so later changes to the caller's array do not touch the recorded matrix.
        matrix = m.clone();
    }

    public Styler(StylerBuilder builder) {
        this.mode = builder.mode;
        this.target = builder.target;
        // Must be assigned before a mode-0 MatrixAnimatorListener runs.
        this.interpolator = null;
    }
}
