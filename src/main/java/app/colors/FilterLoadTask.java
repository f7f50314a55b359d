/*
 * Loads face bitmaps off the main thread, then draws and filters them for the FilterAdjustFragment
 * held in owner.b. The background step loads the images for FilterFactoryActivity.filterModel. The
 * main-thread step runs only while that fragment's sourceBitmap is still usable. It sets
 * FaceFilterRenderer's static inputs and draws the face model onto the fragment's canvas. It then
 * copies sourceBitmap, picks a filter position, applies the filter and installs an
 * ImageTouchListener with the same scales.
 */
package app.colors;

import android.os.AsyncTask;

import app.camera.FaceFilterDrawer;
import app.camera.FaceFilterRenderer;

import com.zenvato.alaWad3k.activity_out.FilterFactoryActivity;

public final class FilterLoadTask extends AsyncTask {
    public final com.onesignal.q_2 owner;
    public final float scaleX, scaleY;

    public FilterLoadTask(com.onesignal.q_2 owner, float scaleX, float scaleY) {
        this.owner = owner;
        this.scaleX = scaleX;
        this.scaleY = scaleY;

    }
    @Override
    public final Object doInBackground(Object... objects) {

        // requireContext throws IllegalStateException if the fragment has been detached by the
        // time this runs.
        FaceFilterDrawer.loadFaceBitmaps(((FilterAdjustFragment)owner.b).requireContext(), FilterFactoryActivity.filterModel, true);

        return null;
    }

    @Override
    public final void onPostExecute(Object o) {
        super.onPostExecute(o);
        // A missing or recycled source bitmap stops the whole step, so no drawing, filtering or
        // touch handling is set up.
        if(((FilterAdjustFragment)owner.b).sourceBitmap == null || ((FilterAdjustFragment)owner.b).sourceBitmap.isRecycled()) return;
        // These are static fields shared by every caller, so they must be set just before
        // drawFaceModel reads them.
        FaceFilterRenderer.trackingData = ((FilterAdjustFragment)owner.b).callback;
        FaceFilterRenderer.faceScale = ((FilterAdjustFragment)owner.b).faceScale;
        // A mirrored fragment draws the backup model instead of the current one.
        FaceFilterRenderer.drawFaceModel(((FilterAdjustFragment)owner.b).mirrored ? FilterFactoryActivity.backupFilterModel : FilterFactoryActivity.filterModel,
                ((FilterAdjustFragment)owner.b).canvas, ((FilterAdjustFragment)owner.b).faceCenter, ((FilterAdjustFragment)owner.b).eyeLeft,
                ((FilterAdjustFragment)owner.b).eyeRight,
                ((FilterAdjustFragment)owner.b).eyeRadius, ((FilterAdjustFragment)owner.b).cheekLeft,
                ((FilterAdjustFragment)owner.b).cheekRight);
        // Next, cachedBitmap becomes a mutable copy of sourceBitmap for applyFilter to work on. An
        // adjustX or adjustY of -1 means no touch yet, so the preview's centre is scaled into
        // bitmap pixels. For example, a preview 1081 wide gives 540 after integer division, times
        // a scaleX of 1.5 gives 810.
        com.bumptech.glide.e_2.C();
        ((FilterAdjustFragment)owner.b).cachedBitmap =
                ((FilterAdjustFragment)owner.b).sourceBitmap.copy(((FilterAdjustFragment)owner.b).sourceBitmap.getConfig(), true);
        ((FilterAdjustFragment)owner.b).adjustStrength = ((FilterAdjustFragment)owner.b).adjustX==-1 ?
                ((FilterAdjustFragment)owner.b).binding.previewImage.getWidth() / 2 * scaleX : ((FilterAdjustFragment)owner.b).adjustX;
        ((FilterAdjustFragment)owner.b).adjustRotation = ((FilterAdjustFragment)owner.b).adjustY==-1 ? (int) (((FilterAdjustFragment)owner.b).binding.previewImage.
                getHeight() / 2 * scaleY) : ((FilterAdjustFragment)owner.b).adjustY;
        ((FilterAdjustFragment)owner.b).applyFilter(((FilterAdjustFragment)owner.b).adjustRadius,
                ((FilterAdjustFragment)owner.b).adjustStrength,
                ((FilterAdjustFragment)owner.b).adjustRotation,
                ((FilterAdjustFragment)owner.b).cachedBitmap);
        ((FilterAdjustFragment)owner.b).binding.previewImage.setOnTouchListener(new ImageTouchListener(this, scaleX, scaleY));
    }
}
