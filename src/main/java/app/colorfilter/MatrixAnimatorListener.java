/*
 * Drives one animation frame in one of two ways chosen by mode. Mode 0 blends two 20-entry color
 * matrices and applies the blend to a Styler. Any other mode passes the fraction to a
 * ScaleEditFragment's scale animation along with two views.
 */
package app.colorfilter;

import android.animation.ValueAnimator;
import android.view.View;

import scaling.ScaleEditFragment;

public final class MatrixAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;

    public final Object target;
    public final Object first;
    public final Object second;

    public MatrixAnimatorListener(Object target, Object first, Object second, int mode) {
        this.mode = mode;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (mode) {
            case 0:
                float[] m = new float[20];
                float ratio = animation.getAnimatedFraction();

                Styler styler = (Styler) target;
                // The Styler's interpolator must be set before this runs. Each entry is first × (1
                // − r) + second × r, so at r = 0.25 a start of 1 and an end of 0 give 0.75.
                float currentRatio = styler.interpolator.getInterpolation(ratio);

                for (int i = 0; i < 20; i++) {
                    m[i] = ((float[]) first)[i] * (1f - currentRatio) + ((float[]) second)[i] * currentRatio;
                }

                // apply matrix
                styler.applyMatrix(m);

                // update
                styler.matrix = m.clone();
                break;
            default:
                ScaleEditFragment fragment = (ScaleEditFragment) target;
                View mask = (View) first;
                View scaleImage = (View) second;
                fragment.animateScale(mask, scaleImage, animation.getAnimatedFraction());

        }

    }
}
