package app.listeners;

import android.graphics.Bitmap;

import app.utils.ImageUtils;
import com.zenvato.alaWad3k.activity_out.FaceCutActivity;

/**
 * Crops the face bitmap and launches FaceCutSetupCoroutine with the cropped result.
 */
public final class FaceCutSaveCoroutine implements Runnable {
    public final FaceCutActivity activity;

    public FaceCutSaveCoroutine(FaceCutActivity faceCutActivity) {
        this.activity = faceCutActivity;
    }

    /**
     * Runs off the main thread; the setup of the views is handed to the main thread.
     */
    @Override
    public final void run() {
        FaceCutActivity faceCutActivity = this.activity;
        // The crop runs before the setup coroutine is built, so setup receives the cropped bitmap
        // rather than faceBitmap.
        Bitmap cc = ImageUtils.cropColorMargins(faceCutActivity.getFaceBitmap(), 0);
        FaceCutSetupCoroutine faceCutSetupCoroutine = new FaceCutSetupCoroutine(cc, faceCutActivity);
        // starts faceCutSetupCoroutine on the main thread
        faceCutActivity.runOnUiThread(faceCutSetupCoroutine::run);
    }
}
