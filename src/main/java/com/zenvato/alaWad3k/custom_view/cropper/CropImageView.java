package com.zenvato.alaWad3k.custom_view.cropper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view the face cut draws its outline on. Touches go to the touch hand set with
 * {@link #setOnTouchHand}; the crop window's limits are in {@link #cropOverlay}.
 */
public class CropImageView extends AppCompatImageView {

    /** How guidelines show over the crop window. */
    public enum Guidelines { OFF, ON_TOUCH, ON }

    /** Shape of the crop window. */
    public enum CropShape { RECTANGLE, OVAL }

    /** Limits of the crop window. */
    public static class CropImageOptions {
        public float minCropWidth = 40f;
        public float minCropHeight = 40f;
        public Guidelines guidelines = Guidelines.ON_TOUCH;
    }

    /** The crop window over the image. */
    public static class CropOverlayView {
        public final CropImageOptions options = new CropImageOptions();
    }

    /** Receives each touch on the image; a null event asks to clear the outline. */
    public interface OnTouchHandListener {
        void onTouch(MotionEvent event);
    }

    public final CropOverlayView cropOverlay = new CropOverlayView();

    private OnTouchHandListener touchHand;
    private boolean autoZoomEnabled = true;
    private boolean showProgressBar = true;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoZoomEnabled(boolean enabled) {
        autoZoomEnabled = enabled;
    }

    public boolean isAutoZoomEnabled() {
        return autoZoomEnabled;
    }

    public void setGuidelines(Guidelines guidelines) {
        cropOverlay.options.guidelines = guidelines;
        invalidate();
    }

    public void setShowProgressBar(boolean show) {
        showProgressBar = show;
    }

    /** Puts the crop window back to its starting place. */
    public void resetCropWindow() {
        onCropChanged();
        invalidate();
    }

    public void setOnTouchHand(OnTouchHandListener listener) {
        touchHand = listener;
    }

    /** The crop window moved or changed. */
    public void onCropChanged() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchHand == null) return super.onTouchEvent(event);
        touchHand.onTouch(event);
        onCropChanged();
        invalidate();
        return true;
    }
}
