/*
 * Turns each two-pointer update from GestureTracker into a change of the view's scale or layout
 * size, and also of its rotation when the owner allows rotation. onTransformStart stores the
 * gesture midpoint as the pivot and keeps the starting pointer vector. onTransform then derives
 * the scale ratio and the angle from the tracker. It applies them according to the owner's collage
 * and scaleOnly flags.
 */
package app.gesture2;

import android.graphics.PointF;
import android.view.View;

import app.touch.GestureCallback;

/**
 * Scales and rotates the touched view from two-pointer gestures, pivoting around the gesture's focus.
 */
public final class TransformListener extends GestureCallback {
    public float pivotX;
    public float pivotY;
    public final ZoomTouchListener owner;
    /**
     * Pointer vector captured when the transform starts; onTransform rescales it in place to unit
     * length.
     */
    public final PivotPoint previousVector;

    public TransformListener(final ZoomTouchListener owner) {
        this.owner = owner;
        this.previousVector = new PivotPoint();
    }

    @Override
    public final void onTransform(final View view, final GestureTracker gestureTracker) {
        // Each span is computed only while it is still -1 and is then cached on the tracker.
        // Example: a start vector of (30, 40) has span 50 and a current vector of (60, 80) has
        // span 100, so scale is 2.
        if (gestureTracker.scale == -1.0f) {
            if (gestureTracker.currentSpan == -1.0f) {
                final float currentVectorX = gestureTracker.currentVectorX;
                final float currentVectorY = gestureTracker.currentVectorY;
                gestureTracker.currentSpan = (float)Math.sqrt(currentVectorY * currentVectorY + currentVectorX * currentVectorX);
            }
            final float currentSpan = gestureTracker.currentSpan;
            if (gestureTracker.startSpan == -1.0f) {
                final float startVectorX = gestureTracker.startVectorX;
                final float startVectorY = gestureTracker.startVectorY;
                gestureTracker.startSpan = (float)Math.sqrt(startVectorY * startVectorY + startVectorX * startVectorX);
            }
            gestureTracker.scale = currentSpan / gestureTracker.startSpan;
        }
        final float scale = gestureTracker.scale;
        float degrees;
        if (this.owner.rotating) {
            final int defaultMode = PivotPoint.defaultMode;
            final PointF previousVector = this.previousVector;
            final float x = previousVector.x;
            final float y = previousVector.y;
            final float n2 = (float)Math.sqrt(y * y + x * x);
            previousVector.x /= n2;
            previousVector.y /= n2;
            final PointF focusVector = gestureTracker.focusVector;
            final float x2 = focusVector.x;
            final float y2 = focusVector.y;
            final float n3 = (float)Math.sqrt(y2 * y2 + x2 * x2);
            // Both vectors are divided by their own lengths in place, so the atan2 difference
            // depends only on their directions.
            final float x3 = focusVector.x /= n3;
            final float y3 = focusVector.y /= n3;
            // angle between the previous and the current pointer vector, in degrees
            degrees = (float)((Math.atan2(y3, x3) - Math.atan2(previousVector.y, previousVector.x)) * 57.29577951308232);
        }
        else {
            degrees = 0.0f;
        }
        final float pivotX = this.pivotX;
        final float pivotY = this.pivotY;
        // The view's origin is mapped through its matrix before and after the pivot change, and
        // that shift is subtracted from the translation so the drawn view stays put. For example,
        // if the origin moves 10 px right, translationX drops by 10.
        if (view.getPivotX() != pivotX || view.getPivotY() != pivotY) {
            // move the pivot without letting the view jump on screen
            final float[] before = { 0.0f, 0.0f };
            view.getMatrix().mapPoints(before);
            view.setPivotX(pivotX);
            view.setPivotY(pivotY);
            final float[] after = { 0.0f, 0.0f };
            view.getMatrix().mapPoints(after);
            view.setTranslationX(view.getTranslationX() - (after[0] - before[0]));
            view.setTranslationY(view.getTranslationY() - (after[1] - before[1]));
        }
        float scaleX = view.getScaleX();
        final float n10 = 0.0f;
        // The new scale is the current one times the ratio, clamped to [0.001, 20]: a current 15
        // with ratio 2 gives 30, which is clamped to 20. Math.min and Math.max pass NaN through,
        // so a NaN result is replaced by 0.
        scaleX = Math.max(0.001f, Math.min(20.0f, scaleX * scale));
        if (Float.isNaN(scaleX)) {
            scaleX = n10;
        }
        if (this.owner.collage) {
            // The layout size changes unless both the scaled width and the scaled height stay
            // below the collage size captured on first touch. The new size comes from the layout
            // size at touch-down, not the current one.
            if (!(view.getLayoutParams().width * scaleX < ZoomTouchListener.collageWidth) || !(view.getLayoutParams().height * scaleX < ZoomTouchListener.collageHeight)) {
                view.getLayoutParams().width = (int)(this.owner.startLayoutWidth * scaleX);
                view.getLayoutParams().height = (int)(scaleX * this.owner.startLayoutHeight);
                view.requestLayout();
            }
            this.owner.restoreBounds(view);
        }
        else if (this.owner.scaleOnly) {
            view.setScaleX(scaleX);
            view.setScaleY(scaleX);
        }
        else {
            view.getLayoutParams().width = (int)(this.owner.startLayoutWidth * scaleX);
            view.getLayoutParams().height = (int)(scaleX * this.owner.startLayoutHeight);
            view.requestLayout();
        }
        if (this.owner.rotating) {
            float rotation = view.getRotation();
            // Keeps rotation within [-180, 180]: 170 plus 20 gives 190, which becomes -170.
            if ((rotation += degrees) > 180.0f) {
                rotation -= 360.0f;
            }
            else if (rotation < -180.0f) {
                rotation += 360.0f;
            }
            view.setRotation(rotation);
        }
    }

    @Override
    public final void onTransformStart(final GestureTracker gestureTracker) {
        // Pivot and reference vector are set once per transform start, and every later onTransform
        // measures its angle against this vector.
        this.pivotX = gestureTracker.focusX;
        this.pivotY = gestureTracker.focusY;
        this.previousVector.set(gestureTracker.focusVector);
    }
}
