/*
 * Base class for anything drawn on a GraphicOverlay, with helpers that convert detector
 * coordinates into overlay pixels using the overlay's scale factors and orientation.
 */
package app.camera;

import android.graphics.Canvas;

import com.zenvato.alaWad3k.cam.GraphicOverlay;

public abstract class OverlayGraphic {

    public final GraphicOverlay overlay;

    public OverlayGraphic(GraphicOverlay overlay) {
        this.overlay = overlay;
    }

    public abstract void draw(Canvas canvas, int i);

    public abstract FaceFilterDrawer getGraphic();

    /**
     * With orientation 1, overlay width 1080, scaleX 1.5 and input 100, the result is 1080 - 150 =
     * 930; any other orientation gives 150.
     */
    public final float scaleX(float horizontal) {
        // Orientation 1 mirrors the x coordinate across the overlay width
        if (overlay.orientation == 1) {
            return overlay.getWidth() - (horizontal * overlay.scaleX);
        } else {
            return horizontal * overlay.scaleX;
        }
    }

    public final float scaleY(float vertical) {
        return vertical * overlay.scaleY;
    }
}
