/*
 * Runs a worker loop that hands camera preview frames to a Detector one at a time.
 * PreviewFrameCallback stores the newest frame in pendingFrame under lock and notifies. run waits
 * for that frame and wraps it in a Frame using the CameraSource's preview size and rotation plus
 * the shared count and elapsed time. It then clears the slot and calls the detector outside the
 * lock. Each consumed buffer goes back to the camera afterwards, and setRunning(false) ends the
 * loop.
 */
package app.camera;

import android.os.SystemClock;
import android.util.Log;

import android.graphics.ImageFormat;

import java.nio.ByteBuffer;

import com.google.android.gms.vision.Detector;
import media.CameraResolution;
import com.google.android.gms.vision.Frame;

public final class FrameProcessor implements Runnable {
    public Detector receiver;
    public final CameraSource cameraSource;
    public final long startTime;
    /**
     * Guards running, pendingFrame, frameCount and elapsedTime, which the preview callback also
     * writes.
     */
    public final Object lock;
    public boolean running;
    public int frameCount;
    public long elapsedTime;
    /**
     * Holds at most one unprocessed frame; the callback replaces it, so when detection is slow
     * older frames are dropped rather than queued.
     */
    public ByteBuffer pendingFrame;

    public FrameProcessor(CameraSource cameraSource, Detector proc) {
        this.cameraSource = cameraSource;
        lock = new Object();
        startTime = SystemClock.elapsedRealtime();
        running = true;
        frameCount = 0;

        receiver = proc;
    }

    public final void setRunning(boolean isRunning) {
        synchronized (lock) {
            running = isRunning;
            // Waking the waiting loop lets a stop take effect without waiting for another frame.
            lock.notifyAll();
        }
    }

    @Override
    public final void run() {
        Frame outputFrame;
        ByteBuffer data;
        while (true) {
            synchronized (lock) {
                while (running && pendingFrame == null) {
                    try {
                        // Wait for the next frame to be received from the camera, since we
                        // don't have it yet.
                        lock.wait();
                    } catch (InterruptedException e) {
                        Log.d("OpenCameraSource", "Frame processing loop terminated.", e);
                        return;
                    }
                }

                if (!running) {
                    // Exit the loop once setRunning(false) has been called.
                    return;
                }

                Frame.Builder builder = new Frame.Builder();
                CameraResolution previewSize = cameraSource.previewSize;
                builder.setImageData(pendingFrame, previewSize.width, previewSize.height, ImageFormat.NV21);
                builder.setId(frameCount);
                builder.setTimestampMillis(elapsedTime);
                builder.setRotation(cameraSource.rotation);
                outputFrame = builder.build();

                // The buffer is kept for return after detection, and clearing the slot inside the
                // lock stops the callback from also returning this same buffer.
                data = pendingFrame;
                pendingFrame = null;
            }

            // Detection runs outside the lock so the camera callback can store a newer frame in
            // the meantime.
            try {
                receiver.receiveFrame(outputFrame);
            } catch (Throwable t) {
                Log.e("OpenCameraSource", "Exception thrown from receiver.", t);
            } finally {
                // The buffer is returned in finally, so the camera gets it back even when the
                // detector throws.
                cameraSource.camera.addCallbackBuffer(data.array());
            }
        }
    }
}
