/*
 * Tells a CameraSourcePreview when its drawing surface appears and disappears. On creation it
 * marks the surface available and tries to start the camera source; on destruction it marks the
 * surface unavailable. Size changes are ignored.
 */
package app.camera;

import android.util.Log;
import android.view.SurfaceHolder;

import com.zenvato.alaWad3k.cam.CameraSourcePreview;

public final class PreviewSurfaceCallback implements SurfaceHolder.Callback {
    public final CameraSourcePreview preview;

    public PreviewSurfaceCallback(CameraSourcePreview preview) {
        this.preview = preview;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surface) {
        // The flag is set before startIfReady, so that call already sees the surface as present.
        preview.setMSurfaceAvailable(true);
        try {
            preview.startIfReady();
        } catch (Exception e) {
            // a failed start is logged; the surface itself is still available
            Log.e("PreviewSurfaceCallback", "Could not start camera source.", e);
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surface) {
        preview.setMSurfaceAvailable(false);
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }
}
