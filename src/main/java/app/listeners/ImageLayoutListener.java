/*
 * One-shot layout listener that positions the edit screen's image container once its first layout
 * is done. It needs the activity's imageWidth, imageHeight and scaleFactor to be set already, and
 * it places the scaled image between a top offset and the screen edges. Modes 1 and 4 center it
 * vertically and horizontally, modes 2 and 3 pin it to the top offset, and other modes only
 * request a layout.
 */
package app.listeners;

import android.view.ViewTreeObserver;

import com.zenvato.alaWad3k.activity_out.EditActivity;
import com.google.android.gms.internal.measurement.k3_2;

import app.util.DensityUtils;

public final class ImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final EditActivity activity;
    public final int alignMode;

    public ImageLayoutListener(EditActivity activity, int alignMode) {
        this.activity = activity;
        this.alignMode = alignMode;
    }

    @Override
    public void onGlobalLayout() {
        EditActivity activity = this.activity;
        // Removed first so the container moving below does not fire this listener again on the
        // next layout pass.
        activity.binding.imageContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int offset = DensityUtils.dpToPx(activity, 55);
        // param is the top edge used by both positioning branches: the value from k3_2.e plus 55
        // dp.
        float param = k3_2.e(activity) + offset;
        float f;
        switch (alignMode) {
            case 1:
            case 4:
                // center vertically in the space left below the top offset
                f = DensityUtils.getScreenHeight(activity) - param - DensityUtils.dpToPx(activity, 55) - ((float) activity.imageHeight) * activity.scaleFactor;
                float itemHeight = param + (f / 2.0f);
                activity.binding.imageContainer.setY(itemHeight);
                // Horizontal centering: e.g. width 1080 and scaled image 900 gives x = 90.
                activity.binding.imageContainer.setX((((float) DensityUtils.getScreenWidth(activity)) - ((float) activity.imageWidth) * activity.scaleFactor) / 2.0f);
                // requestLayout makes the new position take effect in the next layout pass.
                activity.binding.imageContainer.requestLayout();
                break;
            case 2:
            case 3:
                activity.binding.imageContainer.setY(param);
                activity.binding.imageContainer.setX((((float) DensityUtils.getScreenWidth(activity)) - (activity.imageWidth * activity.scaleFactor)) / 2.0f);
                activity.binding.imageContainer.requestLayout();
                break;
            default:
                activity.binding.imageContainer.requestLayout();
        }
    }
}
