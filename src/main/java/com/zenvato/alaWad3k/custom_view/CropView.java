/*
 * Abstract crop image view that lets the user trace a freehand outline on a bitmap; the recorded
 * points are drawn as a dashed white curve over the image. The points live in one static list
 * shared by every instance. history, an alias of strokes, holds the outline snapshots. Touch
 * handling and layout reactions go to dispatcher objects registered in the constructor. reset and
 * clear show a fresh copy of the source bitmap, and subclasses react to undo and redo state
 * through onModeChanged and setLocked.
 */
package com.zenvato.alaWad3k.custom_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;

import com.zenvato.alaWad3k.custom_view.cropper.CropImageView;

import app.dispatch2.CallbackDispatcher;

import java.util.ArrayList;

import app.util2.LayoutDispatcher;

public abstract class CropView extends CropImageView {


	public        int      pointIndex;
	public final  Paint    paint;
	public final  Path     path;
	public final ArrayList<ArrayList<Point>> strokes = new ArrayList<>();
	public final Bitmap sourceBitmap;

	public        boolean drawing           = false;
	public        boolean freeform          = true;
	public        Point   lastPoint         = new Point();
	public        Point   startPoint        = null;
	public        Point   endPoint          = null;
	public        boolean dirty             = false;
	public        int     mode              = 0;
	/**
	 * Static, so every CropView shares one point list and each constructor replaces it; isNear and
	 * onDraw both read it.
	 */
	public static ArrayList<Point> points;

	/** The point being touched. */
	public        Point   currentPoint      = new Point();
	/** True until the outline is closed by touching near its start. */
	public        boolean isOpen            = true;
	public        boolean hasStartPoint     = false;
	/**
	 * The touch handler's names for the outline's history, which undo and redo walk: the copies of
	 * the points after each finished touch are the strokes, the step shown is mode, and the steps
	 * undone are pointIndex.
	 */
	public final  ArrayList<ArrayList<Point>> history = strokes;

	public int getHistoryIndex() {
		return mode;
	}

	public void setHistoryIndex(int index) {
		mode = index;
	}

	public int getUndoneCount() {
		return pointIndex;
	}

	public void setUndoneCount(int count) {
		pointIndex = count;
	}

	public CropView(Context context, Bitmap bitmap) {
		super(context);
		path = new Path();
		setFocusable(true);
		setFocusableInTouchMode(true);
		setAutoZoomEnabled(false);
		setGuidelines(Guidelines.OFF);
		resetCropWindow();
		setShowProgressBar(false);
		float f = (float) 150;
		CropImageOptions options = cropOverlay.options;
		options.minCropWidth = f;
		options.minCropHeight = f;
		// Flag 1 turns on antialiasing. The outline is dashed 10 on and 10 off with a black
		// shadow, and the colour -1 is white.
		paint = new Paint(1);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3.0f);
		paint.setPathEffect(new DashPathEffect(new float[]{10.0f, 10.0f}, 5.0f));
		paint.setShadowLayer(1.0f, 1.0f, 1.0f, Color.BLACK);
		paint.setColor(-1);
		points = new ArrayList();
		sourceBitmap = bitmap;
		// History starts with one empty entry for the blank outline.
		strokes.add(new ArrayList());
		getViewTreeObserver().addOnGlobalLayoutListener(new LayoutDispatcher(this, 8));
		setOnTouchHand(new CallbackDispatcher(this, 2));
	}


	public abstract void onModeChanged(Boolean bool);

	public abstract void setLocked(Boolean bool);

	/** The outline was closed. */
	public void onPathClosed() {
	}

	// True when point lies within 3px of target on both axes and at least 10 points were recorded.
	public static boolean isNear(Point point, Point point2) {
		int x = point2.x;
		int y = point2.y;
		int minX = x - 3;
		int maxX = x + 3;
		int px = point.x;
		// The bounds are exclusive, so a target x of 100 accepts only 98 to 102.
		if (minX < px && px < maxX) {
			int minY = y - 3;
			int maxY = y + 3;
			int py = point.y;
			if (minY < py && py < maxY && points.size() >= 10) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Path strokePath = this.path;
		if (strokePath != null) {
			strokePath.reset();
			boolean first = true;
			int index = 0;
			// Point 0 starts the path. Each step at an even index i then curves with point i as
			// the control point and point i+1 as the end point. With five points, the path moves
			// to 0, curves via 2 to 3, then draws a straight line to 4, which becomes endPoint.
			// endPoint is set only when the count is odd.
			while (index < points.size()) {
				Point point = (Point) points.get(index);
				if (first) {
					strokePath.moveTo((float) point.x, (float) point.y);
					first = false;
				} else if (index < points.size() - 1) {
					Point next = (Point) points.get(index + 1);
					strokePath.quadTo((float) point.x, (float) point.y, (float) next.x, (float) next.y);
				} else {
					endPoint = (Point) points.get(index);
					strokePath.lineTo((float) point.x, (float) point.y);
				}
				index += 2;
			}
			canvas.drawPath(strokePath, paint);
		}
	}

	/**
	 * While drawing is on, every touch is taken from the children and handled here.
	 */
	public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
		if (!drawing) {
			return false;
		}
		onTouchEvent(motionEvent);
		return true;
	}

	/** The last point the finger touched. */
	public Point getMyLastPoint() {
		return lastPoint;
	}

	public boolean isFreeform() {
		return freeform;
	}

	/** Undo turns off (locked) or on. */
	public final void updateUndo(boolean locked) {
		if (locked) setLocked(Boolean.TRUE);
		else onModeChanged(Boolean.FALSE);
	}

	/** Redo turns on or off. */
	public final void updateRedo(boolean enabled) {
		if (enabled) onModeChanged(Boolean.TRUE);
		else setLocked(Boolean.FALSE);
	}

	/** Draws the outline through points on a copy of the image shown. */
	public final void redrawPath(Path outline, ArrayList outlinePoints, Paint outlinePaint) {
		outline.reset();
		for (int i = 0; i < outlinePoints.size(); i++) {
			Point point = (Point) outlinePoints.get(i);
			if (i == 0) outline.moveTo(point.x, point.y);
			else outline.lineTo(point.x, point.y);
		}
		// The mutable ARGB_4444 copy leaves sourceBitmap untouched, so every redraw starts from
		// the original image.
		Bitmap base = sourceBitmap.copy(Bitmap.Config.ARGB_4444, true);
		new Canvas(base).drawPath(outline, outlinePaint);
		setImageBitmap(base);
	}

	/** Draws the outline again after a touch. */
	public final void redraw(Object overlay, ArrayList outlinePoints, Paint outlinePaint) {
		// Ignores overlay and always draws into this view's own path, which it resets first.
		redrawPath(path, outlinePoints, outlinePaint);
	}

	/** Clears the outline and its history. */
	public final void clear() {
		// Because history is strokes, this empties the same list that reset then refills with one
		// empty entry.
		history.clear();
		mode = 0;
		pointIndex = 0;
		isOpen = true;
		hasStartPoint = false;
		reset();
	}

	public Bitmap getCurrentBitmap() {
		return this.sourceBitmap;
	}

	public final void reset() {
		points.clear();
		ArrayList strokeList = this.strokes;
		if (strokeList != null) {
			strokeList.clear();
		}
		Paint strokePaint = this.paint;
		if (strokePaint != null) {
			strokePaint.setColor(-1);
			strokePaint.setStyle(Paint.Style.STROKE);
		}
		this.freeform = true;
		this.dirty = false;
		// Calling setLocked with true and then false leaves subclasses in the false state after
		// passing through true.
		this.setLocked(Boolean.TRUE);
		this.setLocked(Boolean.FALSE);
		this.startPoint = null;
		this.endPoint = null;
		if (strokeList != null) {
			strokeList.add(new ArrayList());
		}
		// Shows a fresh mutable copy, so earlier drawn outlines disappear.
		setImageBitmap(sourceBitmap.copy(Bitmap.Config.ARGB_4444, true));
	}
}
