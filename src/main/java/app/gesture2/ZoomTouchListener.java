/*
 * Handles touch on one view in two layers. The first half of onTouch drives GestureTracker through
 * pointer-down, move and pointer-up events, so that a second finger starts a scale-and-rotate
 * transform handled by TransformListener. The second half drags the view with a single active
 * pointer while no transform runs. In collage mode restoreBounds keeps the view inside its
 * captured bounds, while in gallery mode the view is dragged vertically and its height is
 * stretched to the screen bottom. The int constructor also passes every event to a
 * GestureDetector, whose result becomes the return value.
 */
package app.gesture2;

import android.content.Context;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.util.DensityUtils;
import app.gesture.GestureRouter;
import app.touch.GestureCallback;

/**
 * Drags, scales and rotates the touched view.
 *
 * [mode]
 * "collage" keeps the view inside its bounds, "gallery" stretches the height to the screen bottom,
 * "addImage" brings the view to the front on touch.
 *
 * [scaleOnly]
 * When true the view is scaled, otherwise its layout size is changed.
 */
public final class ZoomTouchListener implements View.OnTouchListener {
    public int activePointerId;
    /**
     * Static, so all instances share it; each instance writes it on its own first touch-down, and
     * TransformListener compares scaled layout sizes against it.
     */
    public static int collageHeight;
    public static int collageWidth;
    public boolean collage;
    public boolean gallery;
    public float downX;
    public float downY;
    public GestureDetector detector;
    public GestureRouter gestureListener;
    public final GestureTracker gestureTracker;
    public final String mode;
    /**
     * True until this instance has written collageWidth and collageHeight once.
     */
    public boolean needsSizeCapture;
    public boolean rotating;
    public final boolean scaleOnly;
    public int startHeight;
    public int startLayoutHeight;
    public int startLayoutWidth;
    public int startWidth;
    /**
     * Reference coordinates for restoreBounds, which sets x to targetX minus the view's right edge
     * and y to targetY minus its bottom edge; both are zero unless passed to the int constructor.
     */
    public int targetX;
    public int targetY;

    /**
     * Only "collage" and "gallery" set a flag here; any other mode leaves both off, and this
     * constructor keeps rotation off.
     */
    public ZoomTouchListener(final String mode, final Boolean b) {
        super();
        this.rotating = false;
        this.activePointerId = -1;
        this.needsSizeCapture = true;
        this.collage = false;
        this.gallery = false;
        this.mode = mode;
        this.gestureTracker = new GestureTracker(new TransformListener(this));
        if (mode.equals("collage")) {
            this.collage = true;
            this.targetX = 0;
            this.targetY = 0;
        } else if (mode.equals("gallery")) {
            this.gallery = true;
        }
        // The Boolean is unboxed here, so a null argument throws NullPointerException.
        this.scaleOnly = b;
    }

    public ZoomTouchListener(final Boolean scaleOnly) {
        super();
        this.rotating = false;
        this.activePointerId = -1;
        this.needsSizeCapture = true;
        this.collage = false;
        this.gallery = false;
        this.mode = "";
        this.gestureTracker = new GestureTracker(new TransformListener(this));
        this.scaleOnly = scaleOnly;
        // This is the only constructor that enables rotation.
        this.rotating = true;
    }

    public ZoomTouchListener(final int targetX, final int targetY, final Boolean scaleOnly, final Context context) {
        super();
        this.rotating = false;
        this.activePointerId = -1;
        this.needsSizeCapture = true;
        this.collage = false;
        this.gallery = false;
        this.mode = "collage";
        this.gestureTracker = new GestureTracker(new TransformListener(this));
        this.collage = true;
        this.targetX = targetX;
        this.targetY = targetY;
        this.scaleOnly = scaleOnly;
        // Only this constructor creates a detector; with the other constructors onTouch returns
        // true for every event.
        this.gestureListener = new GestureRouter();
        this.detector = new GestureDetector(context, this.gestureListener);
    }

    /**
     * Positive translations are cleared at once with zero-duration animations. If the visible
     * width falls outside [startWidth, startWidth + 1], x is moved to targetX minus the right
     * edge; for example, a startWidth of 300 accepts only visible widths of 300 and 301. The
     * height check works the same way, using targetY and the bottom edge.
     */
    public final void restoreBounds(final View view) {
        if (view.getTranslationX() > 0.0f) {
            view.animate().translationX(0.0f).setDuration(0L).start();
        }
        if (view.getTranslationY() > 0.0f) {
            view.animate().translationY(0.0f).setDuration(0L).start();
        }
        final Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        if (this.startWidth > rect.width() || rect.width() > this.startWidth + 1) {
            view.animate().x((float)(this.targetX - view.getRight())).setDuration(0L).start();
        }
        if (this.startHeight > rect.height() || rect.height() > this.startHeight + 1) {
            view.animate().y((float)(this.targetY - view.getBottom())).setDuration(0L).start();
        }
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        final GestureTracker gestureTracker = this.gestureTracker;
        final int actionMasked = motionEvent.getActionMasked();
        // ACTION_DOWN always resets the tracker first, which also clears invalid, so a new gesture
        // can be tracked after an earlier one failed.
        if (actionMasked == 0) {
            gestureTracker.reset();
        }
        // Pointer index used at the end of the method when the dragging pointer lifts; it stays 0
        // unless index 0 is the pointer that lifts.
        int index = 0;
        if (!gestureTracker.invalid) {
            final boolean inProgress = gestureTracker.inProgress;
            final GestureCallback listener = gestureTracker.listener;
            if (!inProgress) {
                // Before any transform, ACTION_DOWN (0) only records the first pointer's id,
                // ACTION_UP (1) resets, and ACTION_POINTER_DOWN (5) starts the transform.
                if (actionMasked == 0) {
                    gestureTracker.primaryPointerId = motionEvent.getPointerId(0);
                    gestureTracker.primaryFirst = true;
                }
                else if (actionMasked == 1) {
                    gestureTracker.reset();
                }
                else if (actionMasked == 5) {
                    final MotionEvent startEvent = gestureTracker.startEvent;
                    if (startEvent != null) {
                        startEvent.recycle();
                    }
                    gestureTracker.startEvent = MotionEvent.obtain(motionEvent);
                    final int actionIndex = motionEvent.getActionIndex();
                    final int primaryIndex = motionEvent.findPointerIndex(gestureTracker.primaryPointerId);
                    final int secondaryPointerId = gestureTracker.secondaryPointerId = motionEvent.getPointerId(actionIndex);
                    if (primaryIndex < 0 || primaryIndex == actionIndex) {
                        gestureTracker.primaryPointerId = motionEvent.getPointerId(GestureTracker.findThirdPointer(secondaryPointerId, -1, motionEvent));
                    }
                    gestureTracker.primaryFirst = false;
                    gestureTracker.updateVectors(motionEvent);
                    // onTransformStart runs after updateVectors so that it reads the fresh focus
                    // and vector.
                    listener.onTransformStart(gestureTracker);
                    gestureTracker.inProgress = true;
                }
            }
            else if (actionMasked == 1) {
                gestureTracker.reset();
            }
            else if (actionMasked == 2) {
                gestureTracker.updateVectors(motionEvent);
                // A move is passed on only when the current pressure sum exceeds 67% of the
                // starting one; for example, 0.6 now against 1.0 at start gives 0.6, so that move
                // is skipped.
                if (gestureTracker.pressureSum / gestureTracker.startPressureSum > 0.67f) {
                    listener.onTransform(view, gestureTracker);
                }
            }
            else if (actionMasked == 3) {
                gestureTracker.reset();
            }
            else if (actionMasked == 5) {
                final int primaryPointerId = gestureTracker.primaryPointerId;
                final int secondaryPointerId = gestureTracker.secondaryPointerId;
                // reset clears both ids, which is why they are read into locals first.
                gestureTracker.reset();
                gestureTracker.startEvent = MotionEvent.obtain(motionEvent);
                gestureTracker.primaryPointerId = !gestureTracker.primaryFirst ? secondaryPointerId : primaryPointerId;
                gestureTracker.secondaryPointerId = motionEvent.getPointerId(motionEvent.getActionIndex());
                gestureTracker.primaryFirst = false;
                if (motionEvent.findPointerIndex(gestureTracker.primaryPointerId) < 0 || gestureTracker.primaryPointerId == gestureTracker.secondaryPointerId) {
                    gestureTracker.primaryPointerId = motionEvent.getPointerId(GestureTracker.findThirdPointer(gestureTracker.secondaryPointerId, -1, motionEvent));
                }
                gestureTracker.updateVectors(motionEvent);
                listener.onTransformStart(gestureTracker);
                gestureTracker.inProgress = true;
            }
            else if (actionMasked == 6) {
                final int pointerCount = motionEvent.getPointerCount();
                final int actionIndex = motionEvent.getActionIndex();
                final int pointerId = motionEvent.getPointerId(actionIndex);
                boolean ended;
                // With three or more pointers, lifting the primary or the secondary hands its role
                // to another remaining pointer, never the one that is lifting. Lifting any other
                // pointer changes no roles but still refreshes the start copy below.
                if (pointerCount > 2) {
                    final int primaryPointerId = gestureTracker.primaryPointerId;
                    if (pointerId == primaryPointerId) {
                        final int third = GestureTracker.findThirdPointer(gestureTracker.secondaryPointerId, actionIndex, motionEvent);
                        if (third >= 0) {
                            gestureTracker.primaryPointerId = motionEvent.getPointerId(third);
                            gestureTracker.primaryFirst = true;
                            gestureTracker.startEvent = MotionEvent.obtain(motionEvent);
                            gestureTracker.updateVectors(motionEvent);
                            listener.onTransformStart(gestureTracker);
                            gestureTracker.inProgress = true;
                            ended = false;
                        }
                        else {
                            ended = true;
                        }
                    }
                    else if (pointerId != gestureTracker.secondaryPointerId) {
                        ended = false;
                    }
                    else {
                        final int third = GestureTracker.findThirdPointer(primaryPointerId, actionIndex, motionEvent);
                        if (third >= 0) {
                            gestureTracker.secondaryPointerId = motionEvent.getPointerId(third);
                            gestureTracker.primaryFirst = false;
                            gestureTracker.startEvent = MotionEvent.obtain(motionEvent);
                            gestureTracker.updateVectors(motionEvent);
                            listener.onTransformStart(gestureTracker);
                            gestureTracker.inProgress = true;
                            ended = false;
                        }
                        else {
                            ended = true;
                        }
                    }
                    // Every branch with more than two pointers ends here by replacing the start
                    // copy with this event, so spans are measured from this point on.
                    gestureTracker.startEvent.recycle();
                    gestureTracker.startEvent = MotionEvent.obtain(motionEvent);
                    gestureTracker.updateVectors(motionEvent);
                }
                else {
                    ended = true;
                }
                // With two pointers, or when no replacement pointer was found, the transform ends.
                // The focus is recorded at the pointer still down, and the tracker is reset
                // keeping only that pointer's id as primary.
                if (ended) {
                    gestureTracker.updateVectors(motionEvent);
                    int remainingPointerId = gestureTracker.primaryPointerId;
                    if (pointerId == remainingPointerId) {
                        remainingPointerId = gestureTracker.secondaryPointerId;
                    }
                    final int pointerIndex = motionEvent.findPointerIndex(remainingPointerId);
                    gestureTracker.focusX = motionEvent.getX(pointerIndex);
                    gestureTracker.focusY = motionEvent.getY(pointerIndex);
                    gestureTracker.reset();
                    gestureTracker.primaryPointerId = remainingPointerId;
                    gestureTracker.primaryFirst = true;
                }
            }
        }
        final int action = motionEvent.getAction();
        // Masking the action with its own masked value yields the masked action; for example,
        // 0x0106 gives 6.
        final int maskedAction = motionEvent.getActionMasked() & action;
        final boolean collage = this.collage;
        if (maskedAction == 0) {
            if (this.mode.equals("addImage")) {
                view.bringToFront();
            }
            this.downX = motionEvent.getX();
            this.downY = motionEvent.getY();
            view.requestFocus();
            // The layout size at touch-down is the base that TransformListener multiplies by the
            // accumulated scale.
            this.startLayoutWidth = view.getLayoutParams().width;
            this.startLayoutHeight = view.getLayoutParams().height;
            if (collage) {
                final Rect rect = new Rect();
                view.getLocalVisibleRect(rect);
                this.startWidth = rect.width();
                this.startHeight = rect.height();
                if (this.needsSizeCapture) {
                    ZoomTouchListener.collageWidth = view.getLayoutParams().width;
                    ZoomTouchListener.collageHeight = view.getLayoutParams().height;
                    this.needsSizeCapture = false;
                }
            }
            this.activePointerId = motionEvent.getPointerId(0);
        }
        else if (maskedAction == 1) {
            this.activePointerId = -1;
        }
        else if (maskedAction == 2) {
            // Dragging follows activePointerId; if that pointer is absent from the event, nothing
            // moves.
            final int findPointerIndex = motionEvent.findPointerIndex(this.activePointerId);
            if (findPointerIndex != -1) {
                final float x = motionEvent.getX(findPointerIndex);
                final float y = motionEvent.getY(findPointerIndex);
                if (!gestureTracker.inProgress) {
                    // Event coordinates are in the view's own space, so the offset from the down
                    // point is mapped through the view matrix into parent space before it is added
                    // to the translation. Once the view has followed the finger, the local offset
                    // returns near zero, so downX and downY are not updated on moves.
                    final float[] a = { x - this.downX, y - this.downY };
                    view.getMatrix().mapVectors(a);
                    view.setTranslationY(view.getTranslationY() + a[1]);
                    // Gallery mode drags only vertically and stretches the height from the view's
                    // top to the screen bottom; collage mode also refits the view with
                    // restoreBounds after each horizontal move.
                    if (this.gallery) {
                        view.getLayoutParams().height = (int)(DensityUtils.getScreenHeight(view.getContext()) - view.getY());
                        view.requestLayout();
                    }
                    else if (collage) {
                        view.setTranslationX(view.getTranslationX() + a[0]);
                        this.restoreBounds(view);
                    }
                    else {
                        view.setTranslationX(view.getTranslationX() + a[0]);
                    }
                }
            }
            view.getLocalVisibleRect(new Rect());
        }
        else if (maskedAction == 3) {
            this.activePointerId = -1;
        }
        else if (maskedAction == 6) {
            // Reads the pointer-index bits of the action (mask 0xFF00, shift 8); for example,
            // action 0x0106 gives index 1.
            final int pointerIndex = (0xFF00 & action) >> 8;
            if (motionEvent.getPointerId(pointerIndex) == this.activePointerId) {
                // continue dragging with another pointer
                if (pointerIndex == 0) {
                    index = 1;
                }
                this.downX = motionEvent.getX(index);
                this.downY = motionEvent.getY(index);
                this.activePointerId = motionEvent.getPointerId(index);
            }
        }
        // Without a detector, every event is reported as consumed.
        final GestureDetector detector = this.detector;
        if (detector != null) {
            return detector.onTouchEvent(motionEvent);
        }
        return true;
    }
}
