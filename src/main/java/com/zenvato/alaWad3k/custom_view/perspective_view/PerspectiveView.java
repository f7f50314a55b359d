/*
 * Draws a bitmap warped by a perspective matrix, with a circle at each of four corner control
 * points. When the view gets its size, onSizeChanged maps the bitmap's corners onto a rectangle
 * centered in the view, keeps that mapping in matrix and puts the control points on the same
 * corners. onDraw renders with the mapping, and getMatrixBitmap bakes it into a new bitmap. The
 * bitmap must be assigned before the size change; otherwise the matrix stays identity and corners
 * stays empty.
 */
package com.zenvato.alaWad3k.custom_view.perspective_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import app.touch.ControlPoint;

public class PerspectiveView extends View {
    public final Matrix matrix = new Matrix();
    public Bitmap bitmap;
    public final Paint bitmapPaint = new Paint();
    public final Paint circlePaint = new Paint();
    /**
     * Holds the four control points in the order top left, top right, bottom left, bottom right,
     * matching the x,y pairs in dstPoints.
     */
    public final ArrayList<ControlPoint> corners = new ArrayList<>(4);
    /**
     * Holds the x,y pairs of the bitmap's own corners, in the same corner order; together with
     * dstPoints they define the mapping.
     */
    public final float[] srcPoints = new float[8];
    public final float[] dstPoints = new float[8];

    public PerspectiveView(Context context) {
        super(context);
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            //  apply the matrix on canvas
            canvas.save();
            // Concat keeps any transform the canvas already has, and the restore below puts it
            // back, so the circles are drawn in plain view coordinates.
            canvas.concat(this.matrix);
            //  draw bitmap
            canvas.drawBitmap(this.bitmap, 0, 0, this.bitmapPaint);
            canvas.restore();
            //  draw control points
            for (ControlPoint p : corners)
                canvas.drawCircle(p.centerX, p.centerY, 35f, this.circlePaint);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (bitmap != null) {
            //  find source points
            srcPoints[0] = 0f;
            srcPoints[1] = 0f;
            srcPoints[2] = bitmap.getWidth();
            srcPoints[3] = 0f;
            srcPoints[4] = 0f;
            srcPoints[5] = bitmap.getHeight();
            srcPoints[6] = bitmap.getWidth();
            srcPoints[7] = bitmap.getHeight();
            //  find destination points - a rectangle centered in the view

            final float size_x = this.bitmap.getWidth() / 3;
            final float size_y = this.bitmap.getHeight() / 3;

            final float left = (w / 2f) - size_x;
            final float top = (h / 2f) - size_y;
            final float right = (w / 2f) + size_x;
            final float bottom = (h / 2f) + size_y;

            final float point0X = left;
            final float point0Y = top;
            final float point1X = right;
            final float point1Y = top;
            final float point2X = left;
            final float point2Y = bottom;
            final float point3X = right;
            final float point3Y = bottom;
            dstPoints[0] = point0X;//top left x
            dstPoints[1] = point0Y;//top left y

            dstPoints[2] = point1X;//top right x
            dstPoints[3] = point1Y;//top right y

            dstPoints[4] = point2X;//bottom left x
            dstPoints[5] = point2Y;//bottom left y

            dstPoints[6] = point3X;//bottom right x
            dstPoints[7] = point3Y;//bottom right y

            //  prepare the matrix
            this.matrix.setPolyToPoly(this.srcPoints, 0, this.dstPoints, 0, srcPoints.length >> 1);

            //add control points
            corners.clear();
            corners.add(new ControlPoint(point0X, point0Y)); //top left
            corners.add(new ControlPoint(point1X, point1Y)); //top right
            corners.add(new ControlPoint(point2X, point2Y)); //bottom left
            corners.add(new ControlPoint(point3X, point3Y)); //bottom right
        }
    }

    /**
     * Needs bitmap set; it resamples the bitmap through matrix, without filtering, into a new
     * bitmap.
     */
    public Bitmap getMatrixBitmap( ) {

      return Bitmap.createBitmap( this.bitmap , 0 , 0 , this.bitmap.getWidth() , this.bitmap.getHeight() , this.matrix ,false);

    }

    public PerspectiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PerspectiveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
