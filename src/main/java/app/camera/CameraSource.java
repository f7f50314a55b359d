/*
 * Opens a camera and configures it for NV21 preview frames that a frame processor reads.
 * createCamera picks the first camera with the wanted facing and the preview size and frame-rate
 * range closest to the targets. It then sets rotation, focus and flash, and queues four frame
 * buffers for PreviewFrameCallback. createCamera returns the camera without storing it, while
 * setFlashMode and release work on the camera field under the shared lock. bytesToByteBuffer maps
 * each queued array to its ByteBuffer wrapper; it is filled as buffers are made and emptied on
 * release.
 */
package app.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import media.CameraResolution;

/**
 * Opens the camera for the face filters, feeds its preview frames to the frame processor and keeps
 * the flash, preview size and rotation the preview and the capture use.
 */
public final class CameraSource {
    public Context context;
    public final Object lock = new Object();
    public Camera camera;
    /**
     * This value is compared with CameraInfo.facing, where 0 is the back camera.
     */
    public int facing = 0;
    public int rotation;
    public CameraResolution previewSize;
    /**
     * This is multiplied by 1000 in selectFpsRange, because the camera reports frame-rate ranges
     * in thousandths of a frame.
     */
    public float requestedFps = 30.0f;
    /**
     * The width and height are targets for selectSizes; the chosen preview size is written to
     * previewSize.
     */
    public int previewWidth = 1024;
    public int previewHeight = 768;
    /**
     * Null leaves the camera's default focus. createCamera also resets it to null when the mode is
     * unsupported, so the field shows only a mode that was applied.
     */
    public String focusMode = null;
    /**
     * After createCamera this holds the requested mode when the camera supports it, otherwise the
     * camera's current mode.
     */
    public String flashMode = null;
    /** The preview is running: set when the camera opens and after a capture restarts it, cleared on release. */
    public boolean previewing;
    public Thread processingThread;
    public FrameProcessor frameProcessor;
    /**
     * Frames arrive as byte arrays, and this map finds the ByteBuffer wrapping the same array
     * without allocating a new one.
     */
    public final Map<byte[], ByteBuffer> bytesToByteBuffer = new HashMap<>();

    /** Opens the camera facing the chosen way and sets its preview size, frame rate, rotation, focus and flash. */
    public Camera createCamera() {
        int cameraId = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            // The first camera whose facing matches wins; when none matches, cameraId stays -1 and
            // the next check throws.
            if (info.facing == facing) {
                cameraId = i;
                break;
            }
        }
        if (cameraId == -1) {
            throw new RuntimeException("Could not find requested camera.");
        }
        Camera opened = Camera.open(cameraId);
        Camera.Parameters parameters = opened.getParameters();

        PreviewSizeHolder sizes = selectSizes(parameters);
        previewSize = sizes.previewSize;
        // This is null when the camera lists no ranges, and then the frame rate is left as it is.
        int[] fpsRange = selectFpsRange(parameters);
        parameters.setPreviewSize(previewSize.width, previewSize.height);
        if (fpsRange != null) {
            parameters.setPreviewFpsRange(fpsRange[Camera.Parameters.PREVIEW_FPS_MIN_INDEX],
                    fpsRange[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
        }
        parameters.setPreviewFormat(ImageFormat.NV21);
        setRotation(opened, parameters, cameraId);

        if (focusMode != null && parameters.getSupportedFocusModes() != null
                && parameters.getSupportedFocusModes().contains(focusMode)) {
            parameters.setFocusMode(focusMode);
        } else {
            focusMode = null;
        }
        if (flashMode != null && parameters.getSupportedFlashModes() != null
                && parameters.getSupportedFlashModes().contains(flashMode)) {
            parameters.setFlashMode(flashMode);
        } else {
            // An unsupported or null request falls back to the mode the camera already uses.
            flashMode = parameters.getFlashMode();
        }
        opened.setParameters(parameters);

        // Frames reach the callback only in buffers queued with addCallbackBuffer, so these four
        // arrays are the pool that frames are written into.
        opened.setPreviewCallbackWithBuffer(new PreviewFrameCallback(this));
        for (int i = 0; i < 4; i++) {
            opened.addCallbackBuffer(createPreviewBuffer(previewSize));
        }
        return opened;
    }

    /** Turns the torch on or off while the camera is open. */
    public boolean setFlashMode(String mode) {
        // This takes the same lock as release, so the parameters are never changed on a camera
        // that is being released.
        synchronized (lock) {
            if (camera != null && mode != null) {
                Camera.Parameters parameters = camera.getParameters();
                List<String> modes = parameters.getSupportedFlashModes();
                if (modes != null && modes.contains(mode)) {
                    parameters.setFlashMode(mode);
                    camera.setParameters(parameters);
                    flashMode = mode;
                    return true;
                }
            }
            return false;
        }
    }

    /** Stops the frame processing and the preview and lets go of the camera. */
    public void release() {
        synchronized (lock) {
            if (frameProcessor != null) {
                // The processing loop is told to stop, and the thread is joined before the camera
                // is released.
                frameProcessor.setRunning(false);
            }
            if (processingThread != null) {
                try {
                    processingThread.join();
                } catch (InterruptedException e) {
                    // the thread is left to end on its own
                }
                processingThread = null;
            }
            if (camera != null) {
                // The preview stops and the callback is detached before release, so no frame is
                // delivered into a released camera.
                camera.stopPreview();
                camera.setPreviewCallbackWithBuffer(null);
                try {
                    camera.setPreviewDisplay(null);
                } catch (Exception e) {
                    // nothing was attached
                }
                camera.release();
                camera = null;
            }
            previewing = false;
            // The buffers belonged to the released camera, so their wrappers are dropped with it.
            bytesToByteBuffer.clear();
        }
    }

    private PreviewSizeHolder selectSizes(Camera.Parameters parameters) {
        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
        List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
        PreviewSizeHolder best = null;
        int minDiff = Integer.MAX_VALUE;
        // Each preview size is scored by the distance between its width and the target plus the
        // distance between its height and the target. For the 1024x768 target, 1280x720 scores
        // 256+48=304 and 960x720 scores 64+48=112, so 960x720 wins. A tie keeps the earlier size.
        for (Camera.Size preview : previewSizes) {
            float previewRatio = (float) preview.width / preview.height;
            Camera.Size picture = preview;
            if (pictureSizes != null) {
                for (Camera.Size candidate : pictureSizes) {
                    // The picture size is the first one within 0.01 of the preview's aspect ratio;
                    // without one, the preview size itself is used.
                    if (Math.abs(previewRatio - (float) candidate.width / candidate.height) < 0.01f) {
                        picture = candidate;
                        break;
                    }
                }
            }
            int diff = Math.abs(preview.width - previewWidth) + Math.abs(preview.height - previewHeight);
            if (diff < minDiff) {
                minDiff = diff;
                best = new PreviewSizeHolder(preview, picture);
            }
        }
        return best;
    }

    private int[] selectFpsRange(Camera.Parameters parameters) {
        // At 30 fps the target is 30000. A [15000,30000] range scores 15000+0 and a [30000,30000]
        // range scores 0, so the fixed 30 fps range is chosen.
        int desired = (int) (requestedFps * 1000.0f);
        int[] selected = null;
        int minDiff = Integer.MAX_VALUE;
        for (int[] range : parameters.getSupportedPreviewFpsRange()) {
            int diff = Math.abs(desired - range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX])
                    + Math.abs(desired - range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
            if (diff < minDiff) {
                selected = range;
                minDiff = diff;
            }
        }
        return selected;
    }

    private void setRotation(Camera opened, Camera.Parameters parameters, int cameraId) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int degrees = 0;
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int angle;
        int displayAngle;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // A front camera's image is mirrored, so the display angle turns the other way. With
            // orientation 270 and display rotation 0, angle is 270 and displayAngle is 90.
            angle = (info.orientation + degrees) % 360;
            displayAngle = (360 - angle) % 360;
        } else {
            // For a back camera with orientation 90 and display rotation 90, the angle is
            // (90-90+360)%360=0, and the display uses the same angle.
            angle = (info.orientation - degrees + 360) % 360;
            displayAngle = angle;
        }
        // the frame rotation in quarter turns, as the detector reads it
        rotation = angle / 90;
        opened.setDisplayOrientation(displayAngle);
        parameters.setRotation(angle);
    }

    private byte[] createPreviewBuffer(CameraResolution size) {
        int bitsPerPixel = ImageFormat.getBitsPerPixel(ImageFormat.NV21);
        // The product is computed in long so that large sizes do not overflow int. NV21 is 12 bits
        // per pixel, so 960x720 gives 8,294,400 bits, which is 1,036,800 bytes plus one spare
        // byte.
        long sizeInBits = (long) size.height * size.width * bitsPerPixel;
        int bufferSize = (int) Math.ceil(sizeInBits / 8.0d) + 1;
        byte[] byteArray = new byte[bufferSize];
        ByteBuffer buffer = ByteBuffer.wrap(byteArray);
        // Each array is registered here so the frame callback can look up its wrapper later.
        bytesToByteBuffer.put(byteArray, buffer);
        return byteArray;
    }
}
