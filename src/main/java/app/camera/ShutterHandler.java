/*
 * Receives the camera's shutter event and does its work only when a ShutterListener has been set.
 */
package app.camera;

import android.graphics.Paint;
import android.hardware.Camera;

import com.zenvato.alaWad3k.activity_out.FilterActivity;

import capture.ShutterListener;

public final class ShutterHandler implements Camera.ShutterCallback {
    public ShutterListener listener;

    @Override
    public final void onShutter() {
        // Copying the field into a local means the null check and any later use see the same
        // listener.
        ShutterListener listener = this.listener;
        if (listener != null) {
            Paint paint = FilterActivity.overlayPaint;
        }
    }
}
