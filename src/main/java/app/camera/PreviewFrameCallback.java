/*
 * Camera preview callback that publishes each new frame to the CameraSource's FrameProcessor.
 * Under the processor's lock it gives any still-unprocessed frame back to the camera and updates
 * the elapsed time and frame count. It then stores the new buffer and wakes the processing thread.
 */
package app.camera;

import android.hardware.Camera;
import android.os.SystemClock;

import java.nio.ByteBuffer;

/**
 * Called when the camera has a new preview frame.
 */
public final class PreviewFrameCallback implements Camera.PreviewCallback {
    public final CameraSource cameraSource;

    @Override
    public final void onPreviewFrame(byte[] data, Camera camera) {
        FrameProcessor processor = cameraSource.frameProcessor;
        synchronized (processor.lock) {
            ByteBuffer pendingFrame = processor.pendingFrame;
            // A frame the worker has not taken yet is dropped here, so only the newest frame ever
            // waits.
            if (pendingFrame != null) {
                camera.addCallbackBuffer(pendingFrame.array());
                processor.pendingFrame = null;
            }

            processor.elapsedTime = SystemClock.elapsedRealtime() - processor.startTime;
            processor.frameCount++;
            // The ByteBuffer is obtained from bytesToByteBuffer using the raw array the camera
            // filled.
            processor.pendingFrame = (ByteBuffer) processor.cameraSource.bytesToByteBuffer.get(data);

            // Notify the processor thread if it is waiting on the next frame.
            processor.lock.notifyAll();
        }
    }

    public PreviewFrameCallback(CameraSource cameraSource) {
        this.cameraSource = cameraSource;
    }
}
