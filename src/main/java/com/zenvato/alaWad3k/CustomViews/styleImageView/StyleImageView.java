/*
 * Extends the platform image view so its content is drawn through a 4x5 color matrix built from a
 * mode, a tint, an alpha and a saturation, all held in a shared ColorFilterState. Every
 * constructor first creates that state with an invalidator that wraps this view. The two XML
 * constructors then read the styled attributes into it, check that they fit together, and call
 * applyFilter. applyFilter picks a base matrix for the mode, scales it by alpha and shifts it by
 * tint. It then either hands the matrix straight to the state or animates from the state's current
 * matrix to it.
 */
package com.zenvato.alaWad3k.CustomViews.styleImageView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.zenvato.alaWad3k.R;

/**
 * An extended {@link ImageView} which applies a color matrix filter to its content.
 */
public class StyleImageView extends ImageView {

    /**
     * Public so callers can change mode, tint, alpha, saturation or animation settings directly;
     * applyFilter reads these values afresh on each call.
     */
    public ColorFilterState filterState;

    public StyleImageView(Context context) {
        super(context);

        // This constructor reads no attributes and does not call applyFilter, so the filter keeps
        // the state's defaults until a caller runs applyFilter.
        initFilter();
    }

    public StyleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initFilter();
        loadAttributes(attrs, 0);
    }

    public StyleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initFilter();
        loadAttributes(attrs, defStyle);
    }

    private void initFilter() {
        // The invalidator is built around this view; applyFilter does nothing while the
        // invalidator's view is null.
        ColorFilterState.ViewInvalidator viewInvalidator = new ColorFilterState.ViewInvalidator(this);
        filterState = new ColorFilterState(viewInvalidator);
    }

    /**
     * Load the attributes set in the application's xml.
     */
    private void loadAttributes(AttributeSet attrs, int defStyle) {
        // Obtain a typed array of attributes
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.StyleImageView, defStyle, 0);

        // Retrieve the application's specified attributes (indices into R.styleable.StyleImageView)
        int filterMode = a.getInt(5, -1);
        int tintColor = a.getInt(1, 0);
        float alpha = a.getFloat(2, 1.0f);
        float saturation = a.getFloat(4, 1.0f);
        boolean animate = a.getBoolean(3, false);
        // The duration is read as an int and widened to long; it is 0 when the attribute is
        // absent.
        long animationDuration = a.getInt(0, 0);

        // Set the filter type
        filterState.setMode(filterMode);

        // Set the tint
        filterState.setTint(tintColor);

        // Set the alpha level
        filterState.setAlpha(alpha);

        // Set the saturation level; mode 0 is saturation, -1 means no mode was set
        if (saturation != 1.0f) {
            // A non-default saturation is allowed only with saturation mode 0 or no mode set (-1),
            // which is then switched to saturation mode 0. Any other mode throws.
            if (filterState.mode == -1 || filterState.mode == 0) {
                // Example: with no mode in XML (-1) and saturation 0.5, the state ends in mode 0
                // with saturation 0.5.
                filterState.setMode(0);
                filterState.setSaturation(saturation);
            } else {
                throw new IllegalStateException("Mode must be SATURATION when saturation is set in xml");
            }
        }

        // Should animate?
        if (!animate && animationDuration != 0) {
            // Animate set to false with a nonzero duration throws. Animate set to true with no
            // duration is accepted and gives a zero-length animation.
            throw new IllegalStateException("Animate can't be false when animation_duration is set");
        }

        if (animate) {
            LinearInterpolator interpolator = new LinearInterpolator();
            filterState.animate = true;
            filterState.animationDuration = animationDuration;
            filterState.interpolator = interpolator;
        }

        // Cleanup
        a.recycle();

        // Runs after the array is recycled, which works because it reads only filterState.
        applyFilter();
    }

    /**
     * Apply the filter to the ImageView.
     */
    public final void applyFilter() {
        final ColorFilterState filter = filterState;

        // Without a view there is nothing to draw into, so the state is left untouched.
        if (filter.invalidator.getView() == null)
            return;

        int filterMode = filter.mode;
        int tintColor = filter.tint;
        float alpha = filter.alpha;
        float saturation = filter.saturation;

        // Modes outside -1 to 9 match no case and keep this identity matrix.
        float[] matrix = ColorMatrices.identity();

        switch (filterMode) {
            case -1:
                matrix = ColorMatrices.identity();
                break;

            case 1:
                matrix = ColorMatrices.grayscale();
                break;

            case 2:
                matrix = ColorMatrices.sepia();
                break;

            case 3:
                matrix = ColorMatrices.vintage();
                break;

            case 4:
                matrix = ColorMatrices.binary();
                break;

            case 5:
                matrix = ColorMatrices.inverted();
                break;

            case 6:
                matrix = ColorMatrices.polaroid();
                break;

            case 7:
                matrix = ColorMatrices.vintage2();
                break;

            case 8:
                matrix = ColorMatrices.vintage3();
                break;

            case 9:
                matrix = ColorMatrices.twoO();
                break;

            case 0:
                // Blends the identity matrix with one whose three RGB rows all use the weights
                // 0.3086, 0.6094 and 0.0820. Saturation 1 gives the identity, and 0 gives three
                // equal rows, which is gray. For saturation 0.5, invSat is 0.5, R is 0.1543, and
                // matrix[0] is 0.1543 + 0.5 = 0.6543.
                float invSat = 1 - saturation;
                float R = 0.3086f * invSat;
                float G = 0.6094f * invSat;
                float B = 0.0820f * invSat;
                matrix = ColorMatrices.identity();
                matrix[0] = R + saturation;
                matrix[1] = G;
                matrix[2] = B;
                matrix[5] = R;
                matrix[6] = G + saturation;
                matrix[7] = B;
                matrix[10] = R;
                matrix[11] = G;
                matrix[12] = B + saturation;
                break;
        }

        // Apply the alpha
        float scale = 1f - alpha;
        // The matrix is row-major 4x5, so row i starts at i*5 and its offset sits at i*5+4. For
        // alpha 0.5, scale is 0.5 and prescale is 63.75. Each color row's red, green and blue
        // coefficients are halved, and 63.75 plus the tint is added to that row's offset, which
        // pulls colors toward mid-gray. The alpha row, indices 15 to 19, is not changed.
        float prescale = scale / 2f * 255f;

        for (int i = 0; i < 3; i++) {
            int p = i * 5;
            matrix[p] = matrix[p] * alpha;
            matrix[p + 1] = matrix[p + 1] * alpha;
            matrix[p + 2] = matrix[p + 2] * alpha;
            matrix[p + 4] = matrix[p + 4] + (tintColor + prescale);
        }

        // Apply the filters to the state
        if (filter.animate) {
            // The animation starts from the state's current matrix, read before the animator is
            // replaced.
            final float[] fromMatrix = filter.currentMatrix;
            final float[] toMatrix = matrix;

            MatrixAnimationListener matrixListener =
                    new MatrixAnimationListener(filter, toMatrix);

            // The running animator is cancelled before a new one is assigned, so only one animator
            // drives the state at a time.
            if (filter.animator != null)
                filter.animator.cancel();

            // Animates a fraction from 0 to 1 over animationDuration milliseconds; the update
            // listener receives both end matrices.
            filter.animator = ValueAnimator.ofFloat(0, 1).setDuration(filter.animationDuration);
            filter.animator.addUpdateListener(new UpdateListener(filter, fromMatrix, toMatrix));
            filter.animator.addListener(matrixListener);
            filter.animator.addListener(new AnimationStateListener(filter));
            filter.animator.start();
        } else {
            // Without animation, the new matrix is passed straight to the state.
            filter.applyMatrix(matrix);
        }
    }

    /**
     * @return The animation duration
     */
    public long getAnimationDuration() {
        return filterState.animationDuration;
    }

}
