/*
 * Colour picker touch handler: it reads the pixel under the finger from the focused erase view's
 * adjusted bitmap, stores it in pickedColor and repaints the preview swatch in that colour.
 */
package com.zenvato.alaWad3k.Activites;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.zenvato.alaWad3k.CustomViews.addEraseImageView;

final class EditActivity$19 implements View.OnTouchListener {
    final EditActivity activity;
    EditActivity$19(EditActivity activity) {
        this.activity = activity;
    }
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The cast expects the focused view to be an addEraseImageView; with any other view
        // focused it throws.
        addEraseImageView focusedView = (addEraseImageView) activity.getCurrentFocus();
        Bitmap bitmap = focusedView.getAdjustedBitmap();
        // Example: a bitmap 2000 pixels wide shown in a view 1000 pixels wide gives scaleX 2, so a
        // touch at x 150 reads pixel 300.
        float scaleY = (float)bitmap.getHeight() / activity.getCurrentFocus().getHeight();
        float scaleX = (float)bitmap.getWidth() / activity.getCurrentFocus().getWidth();
        int touchX = (int)event.getX();
        int touchY = (int)event.getY();
        // map the touch point from view coordinates onto the bitmap
        int pixelX = (int)(touchX * scaleX);
        int pixelY = (int)(touchY * scaleY);
        // Touches at zero or negative coordinates, and points that map past the bitmap edge, are
        // ignored, which keeps getPixel in range.
        if(touchX > 0 && touchY > 0 && pixelX < bitmap.getWidth() && pixelY < bitmap.getHeight()) {
            int color = bitmap.getPixel(pixelX, pixelY);
            activity.pickedColor = color;
            activity.colorPreview.setBackground(new ColorDrawable(color));
            activity.colorPreview.invalidate();
        }

        // Returning false leaves the event unconsumed, so the view's other touch handling still
        // runs.
        return false;
    }
}
