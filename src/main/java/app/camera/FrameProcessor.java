package app.camera;

import android.os.SystemClock;
import android.util.Log;

import androidx.appcompat.widget.m_2;

import java.nio.ByteBuffer;

import detection.Detector;
import detection.FrameMetadata;
import media.CameraResolution;
import app.core2.Frame;

/**
 * Consumes frames on its own thread. pendingFrame is a single slot shared with the camera callback
 * and is guarded by lock.
 */
public final class FrameProcessor implements Runnable {
    public Detector receiver;
    public final CameraSource cameraSource;
    public final long startTime;
    public final Object lock;
    public boolean running;
    public int frameCount;
    public long elapsedTime;
    public ByteBuffer pendingFrame;

    public FrameProcessor(CameraSource cameraSource, Detector proc) {
        this.cameraSource = cameraSource;
        lock = new Object();
        startTime = SystemClock.elapsedRealtime();
        running = true;
        frameCount = 0;

        receiver = proc;
    }

    /**
     * notifyAll wakes run so that it sees the new flag. Setting false makes the loop exit, even
     * while it waits.
     */
    public final void setRunning(boolean isRunning) {
        synchronized (lock) {
            running = isRunning;
            lock.notifyAll();
        }
    }

    @Override
    public final void run() {
        Frame outputFrame;
        ByteBuffer data;
        while (true) {
            synchronized (lock) {
                // The condition is rechecked after each wake, so spurious wakeups and unrelated
                // notifies are harmless.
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

                // The frame is built inside the lock because the camera callback updates
                // pendingFrame, frameCount and elapsedTime.
                m_2 builder = new m_2(24);
                CameraResolution previewSize = cameraSource.previewSize;
                builder.H(pendingFrame, previewSize.width, previewSize.height);
                Object built = builder.b;
                ((FrameMetadata) ((Frame) built).metadata).id = frameCount;
                ((FrameMetadata) ((Frame) built).metadata).timestampMillis = elapsedTime;
                ((FrameMetadata) ((Frame) built).metadata).rotation = cameraSource.rotation;
                outputFrame = builder.D();

                // Clearing the slot here stops the callback from recycling this buffer while the
                // receiver is still using it.
                data = pendingFrame;
                pendingFrame = null;
            }

            // The receiver runs outside the lock so the camera callback is never blocked. Its
            // exceptions are only logged, so the loop keeps going.
            try {
                receiver.receiveFrame(outputFrame);
            } catch (Throwable t) {
                Log.e("OpenCameraSource", "Exception thrown from receiver.", t);
            } finally {
                // The buffer always goes back to the camera, even when the receiver throws.
                cameraSource.camera.addCallbackBuffer(data.array());
            }
        }
    }
}
