package editor;

import android.view.ViewTreeObserver;

import com.zenvato.alaWad3k.activity_out.EditActivity;

/**
 * Opens the cropper on the canvas once it has been laid out with the new base image; the crop
 * comes back through onActivityResult as the new base image.
 */
public final class CropLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final EditActivity activity;

    public CropLayoutListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first, so the cropper opens once.
        activity.binding.editCanvas.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.exportEdit("cut", false);
    }
}
