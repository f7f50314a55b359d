/*
 * Keeps touch strokes as paths, each with its own paint, and draws them in order. A down starts a
 * stroke and clears the redo list. Moves extend the stroke or redraw it as a shape, and up or
 * cancel ends it and runs onStrokeEnd. Undo and redo move the newest stroke between two lists.
 */
package com.zenvato.alaWad3k.kot.view_model.manager.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import app.drawing2.DrawMode;
import app.drawing2.ShapeType;

/**
 * Freehand drawing surface: each touch stroke becomes a path with the current colour, width and
 * mode (draw or erase). Strokes can be undone and redone until a new stroke is drawn.
 */
public class DrawView extends View {

    /**
     * Each stroke owns the Paint made for it at touch-down, so a later change of colour, width,
     * style or mode leaves strokes already drawn as they were.
     */
    private static final class Stroke {
        final Path path;
        final Paint paint;

        Stroke(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    private final ArrayList<Stroke> strokes = new ArrayList<>();
    /**
     * Undo pushes onto the end and redo pops from it: with strokes A, B, C, two undos leave A, and
     * one redo then gives A, B.
     */
    private final ArrayList<Stroke> undone = new ArrayList<>();
    /**
     * The stroke under the finger, already in strokes; it is null between touches, so moves
     * without a down are ignored.
     */
    private Stroke current;
    /** Told when a stroke ends (the editor refreshes its undo and redo buttons). */
    public Runnable onStrokeEnd;
    private int drawColor = Color.BLACK;
    private float drawWidth = 8f;
    private DrawMode drawingMode = DrawMode.DRAW;
    private Paint.Style paintStyle = Paint.Style.STROKE;
    /**
     * While this is false onDraw paints nothing; startDrawing or the first down sets it, and reset
     * does not clear it.
     */
    private boolean drawingStarted;
    private ShapeType drawingTool = ShapeType.PEN;
    private float startX, startY;

    public DrawView(Context context) {
        super(context);
        init();
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // erasing clears pixels, which needs a software layer
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /** Lets touches draw from now on. */
    public void startDrawing() {
        drawingStarted = true;
    }

    public DrawMode getDrawingMode() {
        return drawingMode;
    }

    public void setDrawingMode(DrawMode mode) {
        drawingMode = mode;
    }

    /** Fill or stroke for the strokes drawn from now on. */
    public void setPaintStyle(Paint.Style style) {
        paintStyle = style;
    }

    /** The shape the strokes drawn from now on make; PEN draws freehand. */
    public void setDrawingTool(ShapeType tool) {
        drawingTool = tool;
    }

    /**
     * Applies to strokes begun after this call, and also to the arrow head size of the stroke
     * being drawn.
     */
    public void setDrawWidth(int width) {
        drawWidth = width;
    }

    public void setDrawColor(int color) {
        drawColor = color;
    }

    public int getDrawColor() {
        return drawColor;
    }

    public boolean canUndo() {
        return !strokes.isEmpty();
    }

    public boolean canRedo() {
        return !undone.isEmpty();
    }

    public void undo() {
        if (strokes.isEmpty()) return;
        undone.add(strokes.remove(strokes.size() - 1));
        invalidate();
    }

    public void redo() {
        if (undone.isEmpty()) return;
        strokes.add(undone.remove(undone.size() - 1));
        invalidate();
    }

    /** Clears every stroke. */
    public void reset() {
        // Empties the redo stack as well, so redo cannot bring back cleared strokes.
        strokes.clear();
        undone.clear();
        current = null;
        invalidate();
    }

    /** The drawing so far, the size of this view; null before the view is laid out. */
    public Bitmap getBitmap() {
        if (getWidth() <= 0 || getHeight() <= 0) return null;
        // Strokes are painted onto a transparent bitmap without the view's background, whatever
        // drawingStarted says.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (Stroke stroke : strokes) canvas.drawPath(stroke.path, stroke.paint);
        return bitmap;
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(paintStyle);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(drawWidth);
        paint.setColor(drawColor);
        // CLEAR makes the pixels under the path transparent, so an eraser's colour never shows.
        if (drawingMode == DrawMode.ERASER) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        return paint;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                drawingStarted = true;
                Path path = new Path();
                path.moveTo(x, y);
                startX = x;
                startY = y;
                current = new Stroke(path, newPaint());
                strokes.add(current);
                undone.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) strokeTo(current.path, x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The up point is added before the stroke is closed; onStrokeEnd runs on every up
                // or cancel, even one with no stroke.
                if (current != null) strokeTo(current.path, x, y);
                current = null;
                if (onStrokeEnd != null) onStrokeEnd.run();
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    /** Extends a freehand stroke to (x, y), or redraws a shape from the touch's start to (x, y). */
    private void strokeTo(Path path, float x, float y) {
        // A null tool draws freehand like PEN, adding each point to the path.
        if (drawingTool == null || drawingTool == ShapeType.PEN) {
            path.lineTo(x, y);
            return;
        }
        path.reset();
        // The bounds are ordered whichever way the finger went: going from (100, 100) to (40, 60)
        // gives left 40, top 60, right 100, bottom 100.
        RectF bounds = new RectF(Math.min(startX, x), Math.min(startY, y), Math.max(startX, x), Math.max(startY, y));
        switch (drawingTool) {
            case RECTANGLE:
                path.addRect(bounds, Path.Direction.CW);
                break;
            case CIRCLE:
                // The circle is centred on the down point, with the finger's distance as its
                // radius: from (0, 0) to (30, 40) the radius is 50.
                path.addCircle(startX, startY, (float) Math.hypot(x - startX, y - startY), Path.Direction.CW);
                break;
            case ELLIPSE:
                path.addOval(bounds, Path.Direction.CW);
                break;
            default:
                // Every tool other than pen, rectangle, circle and ellipse draws a straight line
                // from the down point.
                path.moveTo(startX, startY);
                path.lineTo(x, y);
                if (drawingTool == ShapeType.ARROW) {
                    // two head strokes, 30 degrees either side of the line, at its end
                    double angle = Math.atan2(y - startY, x - startX);
                    // The head is three widths long but never shorter than 30: width 8 gives 30,
                    // and width 20 gives 60.
                    float head = Math.max(30f, drawWidth * 3);
                    // This steps back from the tip: for a rightward line with head 30, this point
                    // lies near (x - 26, y + 15) and the other near (x - 26, y - 15).
                    path.lineTo(x - head * (float) Math.cos(angle - Math.PI / 6), y - head * (float) Math.sin(angle - Math.PI / 6));
                    // Moves back to the tip without drawing, so the second head stroke also starts
                    // there.
                    path.moveTo(x, y);
                    path.lineTo(x - head * (float) Math.cos(angle + Math.PI / 6), y - head * (float) Math.sin(angle + Math.PI / 6));
                }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!drawingStarted) return;
        for (Stroke stroke : strokes) canvas.drawPath(stroke.path, stroke.paint);
    }
}
