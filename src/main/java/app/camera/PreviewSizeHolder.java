/*
 * Copies the width and height of a camera preview size into a CameraResolution held in a final
 * field.
 */
package app.camera;

import android.hardware.Camera;

import media.CameraResolution;

/**
 * Stores the preview size.
 */
public final class PreviewSizeHolder {
    public final CameraResolution previewSize;

    public PreviewSizeHolder(Camera.Size previewSize, Camera.Size pictureSize) {
        this.previewSize = new CameraResolution(previewSize.width, previewSize.height);
        int width = pictureSize.width;
    }
}
