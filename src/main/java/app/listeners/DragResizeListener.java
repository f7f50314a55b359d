/*
 * Touch listener with two behaviours picked by constructor: the first drags a handle to scale a
 * sticker frame uniformly, and the second drags to grow or shrink one layout dimension of a view.
 * Both paths reuse the same four float fields between ACTION_DOWN (0) and ACTION_MOVE (2), so a
 * down event must come first to seed them. The second path has its own meaning for each field,
 * spelled out in its handler. Every event is consumed.
 */
package app.listeners;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenvato.alaWad3k.activity_out.EditActivity;

public final class DragResizeListener implements View.OnTouchListener {
    // 0: dragging the handle scales the frame, 1: dragging resizes the view's width or height
    public final int mode;
    public final Context context;
    public final View view;
    public final Object payload;
    /**
     * These four floats carry state from the press to later moves; their meaning depends on mode,
     * so read them only with the branch that set them.
     */
    public float offsetY;
    public float startScale;
    public float offsetX;
    public float baseScale;

    /**
     * Mode 0: target is the drag handle whose position is measured, and sticker is the frame that
     * gets scaled; the handle itself is not moved here.
     */
    public DragResizeListener(EditActivity context, ImageView target, FrameLayout sticker) {
        this.mode = 0;
        this.context = context;
        this.view = target;
        this.payload = sticker;
    }

    /**
     * Mode 1: root is the view whose layout params change, and axis picks the dimension, where
     * "scaleWidth" means width and any other string means height.
     */
    public DragResizeListener(FrameLayout root, Context context, String axis) {
        this.mode = 1;
        this.view = root;
        this.context = context;
        this.payload = axis;
    }

    @Override
    public boolean onTouch(View anchor, MotionEvent event) {
        if (mode != 0) {
            return handleAdjustTouch(event);
        }
        if (event.getAction() == 0) {
            // offsetX/offsetY are the finger's distance from the handle's top-left, so rawX -
            // offsetX later gives the handle's position as if it had followed the finger.
            offsetX = event.getRawX() - ((ImageView) view).getX();
            offsetY = event.getRawY() - ((ImageView) view).getY();
            // startScale is the smaller of the handle's x and y at press time, the reference that
            // later positions are divided by.
            startScale = Math.min(event.getRawX() - offsetX, event.getRawY() - offsetY);
            baseScale = ((FrameLayout) payload).getScaleX();
        } else if (event.getAction() == 2) {
            float extraScale = Math.min(event.getRawX() - offsetX, event.getRawY() - offsetY);
            // Ratio of new to start position times the scale at press, e.g. start min 200, base
            // 1.0, finger moved 100 right and 50 down from (200,300) gives min(300,350)=300, so
            // scale 1.5.
            float displayedScale = extraScale * baseScale / startScale;
            FrameLayout parent = (FrameLayout) payload;
            parent.setScaleX(displayedScale);
            parent.setScaleY(displayedScale);
        }
        return true;
    }

    private boolean handleAdjustTouch(MotionEvent event) {
        switch (event.getAction()) {
            case 0:
                // In this mode startScale and offsetX hold the last touch's raw X and Y, updated
                // after every move so each step is measured from the previous one.
                startScale = event.getRawX();
                offsetX = event.getRawY();
                // offsetY and baseScale hold the view's center on screen
                offsetY = view.getX();
                // Only the direct parent's offset is added, so the center is on screen only when
                // the parent sits directly in a screen-aligned container.
                offsetY = (offsetY + ((View) view.getParent()).getX()) + view.getWidth() / 2.0f;
                baseScale = view.getY();
                baseScale = baseScale + ((View) view.getParent()).getY();
                double statusBarHeight = 0.0;
                // Raw touch coordinates are measured from the screen top, so the status bar
                // height, looked up by resource name, is added to the center Y; if the resource is
                // missing nothing is added.
                int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
                }
                baseScale = (float) ((double) baseScale + statusBarHeight + (double) (view.getHeight() / 2.0f));
                break;
            case 2:
                double dx;
                double newHypotenuse;
                double dx2 = ((double) offsetY) - ((double) startScale);
                double dy = ((double) offsetX) - ((double) baseScale);
                // sum is the previous touch's distance from the view's center; newHypotenuse is
                // the current touch's distance.
                double sum = Math.pow(dy, 2.0) + Math.pow(dx2, 2.0);
                sum = Math.sqrt(sum);
                dx2 = ((double) event.getRawX()) - ((double) offsetY);
                dx = ((double) event.getRawY()) - ((double) baseScale);
                newHypotenuse = Math.sqrt(Math.pow(dx2, 2.0) + Math.pow(dx, 2.0));
                // moving away from the center grows the view, moving toward it shrinks it
                if (newHypotenuse > sum) {
                    // Step size is the larger of the X and Y movement since the last event, e.g.
                    // center (500,800), last touch (600,800), new (650,810): distance grows from
                    // 100 to about 151, step 50, so width rises by 50.
                    dx = (double) Math.abs(event.getRawX() - startScale);
                    dx = Math.max(dx, (double) Math.abs(event.getRawY() - offsetX));
                    if (((String) payload).equals("scaleWidth")) {
                        dx2 = view.getLayoutParams().width;
                        // A step is applied only if the result stays above zero; equal distances
                        // change nothing.
                        if (dx2 + dx > 0.0) {
                            ViewGroup.LayoutParams params = view.getLayoutParams();
                            dx2 = (double) params.width;
                            params.width = (int) (dx2 + dx);
                        }
                    } else {
                        dx2 = view.getLayoutParams().height;
                        if (dx2 + dx > 0.0) {
                            ViewGroup.LayoutParams params2 = view.getLayoutParams();
                            dx2 = (double) params2.height;
                            params2.height = (int) (dx2 + dx);
                        }
                    }
                } else if (newHypotenuse < sum) {
                    dx = (double) Math.abs(event.getRawX() - startScale);
                    dx = Math.max(dx, (double) Math.abs(event.getRawY() - offsetX));
                    if (((String) payload).equals("scaleWidth")) {
                        dx2 = view.getLayoutParams().width;
                        if (dx2 - dx > 0.0) {
                            ViewGroup.LayoutParams params3 = view.getLayoutParams();
                            dx2 = (double) params3.width;
                            params3.width = (int) (dx2 - dx);
                        }
                    } else {
                        dx2 = view.getLayoutParams().height;
                        if (dx2 - dx > 0.0) {
                            ViewGroup.LayoutParams params4 = view.getLayoutParams();
                            dx2 = (double) params4.height;
                            params4.height = (int) (dx2 - dx);
                        }
                    }
                }
                // Store this touch as the new reference so the next move adds only its own
                // increment.
                startScale = event.getRawX();
                offsetX = event.getRawY();
                view.postInvalidate();
                // Changed layout params take effect only after a new layout pass.
                view.requestLayout();
                break;
        }
        return true;
    }
}
