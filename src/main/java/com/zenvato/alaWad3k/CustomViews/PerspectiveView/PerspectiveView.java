/*
 * Draws a bitmap warped by a perspective matrix that maps the bitmap's four corners onto four
 * draggable control points. onSizeChanged places the initial corners and the matrix,
 * PerspectiveView$1 updates dstPoints and the matrix during drags, and onDraw paints the result.
 * bitmap must be assigned before the view is sized, because the corners are only built when
 * onSizeChanged sees a non-null bitmap.
 */
package com.zenvato.alaWad3k.CustomViews.PerspectiveView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PerspectiveView extends View {
    public Bitmap bitmap;

    /**
     * Maps bitmap coordinates to view coordinates, and is recomputed whenever dstPoints changes.
     */
    final Matrix matrix = new Matrix();

    private final Paint bitmapPaint = new Paint();
    public final Paint circlePaint = new Paint();

    /**
     * Indices 0 to 3 are top-left, top-right, bottom-left and bottom-right, and the touch listener
     * relies on this order.
     */
    final List<ControlPoint> points = new ArrayList<ControlPoint>(4);

    /**
     * Each array holds four x,y pairs in the same corner order as points.
     */
    final float[] srcPoints = new float[8];
    final float[] dstPoints = new float[8];

    public PerspectiveView(Context context) {
        super(context);
    }

    public PerspectiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PerspectiveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (bitmap != null) {
            srcPoints[0] = 0f;
            srcPoints[1] = 0f;
            srcPoints[2] = bitmap.getWidth();
            srcPoints[3] = 0f;
            srcPoints[4] = 0f;
            srcPoints[5] = bitmap.getHeight();
            srcPoints[6] = bitmap.getWidth();
            srcPoints[7] = bitmap.getHeight();

            // The initial quad is centred and 2/3 the size of the bitmap. For example, a 1000x800
            // view with a 600x300 bitmap gives left 300, right 700, top 300 and bottom 500. The
            // division by 3 is integer division.
            float width = w / 2f;
            float left = width - (bitmap.getWidth() / 3);
            float right = width + (bitmap.getWidth() / 3);
            float top = (h / 2f) - (bitmap.getHeight() / 3);
            float bottom = (h / 2f) + (bitmap.getHeight() / 3);

            dstPoints[0] = left;
            dstPoints[1] = top;
            dstPoints[2] = right;
            dstPoints[3] = top;
            dstPoints[4] = left;
            dstPoints[5] = bottom;
            dstPoints[6] = right;
            dstPoints[7] = bottom;

            matrix.setPolyToPoly(srcPoints, 0, dstPoints, 0, srcPoints.length / 2);

            // Add 4 control points.
            points.clear();
            points.add(new ControlPoint(left, top));
            points.add(new ControlPoint(right, top));
            points.add(new ControlPoint(left, bottom));
            points.add(new ControlPoint(right, bottom));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            // save and restore limit the matrix to the bitmap, so the circles below are drawn in
            // plain view coordinates, at the same radius 35 the touch listener uses.
            canvas.save();
            canvas.concat(matrix);
            canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
            canvas.restore();

            for ( ControlPoint point : points) {
                canvas.drawCircle(point.x,point.y,35,circlePaint);
            }
        }
    }

    public Bitmap getMatrixBitmap()
    {
        // Builds a new bitmap from the whole source transformed by the current matrix, without
        // filtering. bitmap must be non-null.
        return Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,false);
    }
}
