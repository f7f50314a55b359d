/*
 * Sizes and reveals an image layer added to the edit canvas once its layout has run, keeping the
 * bitmap's aspect ratio inside the activity's image bounds. It consumes one-shot flags on the
 * activity to pick the starting scale, then centres the layer, fades it in and attaches a zoom
 * touch listener.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.zenvato.alaWad3k.activity_out.EditActivity;

import app.gesture2.ZoomTouchListener;

public final class EditImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final EditActivity activity;
    public final FrameLayout layout;
    public final Bitmap bitmap;
    
    @Override
    public final void onGlobalLayout() {
        // Removing itself first keeps this a one-shot listener; the size changes below would
        // otherwise trigger it again on the next layout pass.
        this.layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Pending one-shot flags pick the initial size of the added image
        float scale;
        // The flags are cleared even when the bitmap turns out null, so this layout uses them up
        // either way.
        if (this.activity.centerOnNextLayout) {
            this.activity.centerOnNextLayout = false;
            scale = 0.5f;
        }
        else if (this.activity.fitOnNextLayout) {
            this.activity.fitOnNextLayout = false;
            scale = 1.0f;
        }
        else {
            scale = 0.75f;
        }
        final Bitmap bitmap = this.bitmap;
        if (bitmap == null) {
            return;
        }
        // Example: bitmapHeight 1000 at scale 0.75 gives height 750, and a 400x200 bitmap then
        // gives width 1500. If maxWidth is 1000, width becomes 750 and height 375.
        float height = (int)(this.activity.bitmapHeight * scale);
        float width = (float)bitmap.getWidth() * height / bitmap.getHeight();
        final float maxWidth = this.activity.bitmapWidth;
        if (width > maxWidth) {
            width = maxWidth * scale;
            height = (float)bitmap.getHeight() * width / bitmap.getWidth();
        }
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int)width, (int)height);
        // Gravity 17 is Gravity.CENTER, and the pivot set below is the layer's centre so later
        // scaling stays centred.
        layoutParams.gravity = 17;
        this.layout.setLayoutParams(layoutParams);
        this.layout.setPivotX(width / 2.0f);
        this.layout.setPivotY(height / 2.0f);
        this.layout.animate().alpha(1.0f).start();
        this.layout.setOnTouchListener(new ZoomTouchListener("addImage", Boolean.TRUE));
    }
    
    public EditImageLayoutListener(final EditActivity activity, final FrameLayout layout, final Bitmap bitmap) {
        this.activity = activity;
        this.layout = layout;
        this.bitmap = bitmap;
    }
}
