/*
 * Hosts a camera preview SurfaceView inside a ViewGroup, sizes it to fill the view at the camera's
 * aspect ratio, and starts the camera only once a start has been requested and the surface exists.
 * The surface callback and onLayout both call startIfReady, which creates the camera under the
 * source's cameraLock, starts the preview and the frame-processing thread, then passes the preview
 * dimensions to the GraphicOverlay. Touch events drive a throttled pinch zoom on the camera
 * parameters before reaching a GestureDetector, whose taps flip static FilterActivity settings
 * according to the current filter. The tap handlers cast the context to FilterActivity, so this
 * view must be created by that activity.
 */
package com.zenvato.alaWad3k.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.zenvato.alaWad3k.activity.FilterActivity;
import com.google.android.gms.common.images.a_2;

import listeners.TapListener;
import logging.ErrorLogger;
import vision.CameraSource;

import java.util.Objects;

/**
 * This class is responsible for Displaying the SurfaceView
 * and handling the pinch zoom and tap gestures on it.
 */

public class CameraSourcePreview extends ViewGroup {
    public final Context context;
    public final SurfaceView surfaceView;
    public final GestureDetector gestureDetector;
    /**
     * Set outside this class; startIfReady acts only while this and surfaceAvailable are both
     * true, and clears it after a start so one request starts the camera once.
     */
    public boolean startRequested;
    public boolean surfaceAvailable;
    public CameraSource cameraSource;
    public GraphicOverlay graphicOverlay;
    /**
     * Zoom multiplier changed by pinching in steps of 0.1; pinching stops growing it at about 2
     * and shrinking it at about 0.8.
     */
    public float zoomLevel = 1;
    /**
     * Counts move events that had zoom support, so only every ninth one changes the zoom.
     */
    public long zoomCounter = 0;

    /**
     * Failures from stopping the camera are reported to ErrorLogger rather than thrown to the
     * caller.
     */
    public void stop() {
        if (cameraSource != null) {
            try {
                cameraSource.stop();
            } catch (Exception exception) {
                ErrorLogger.report(exception);
            }
        }
    }

    public GraphicOverlay getmOverlay() {
        return graphicOverlay;
    }


    public class SurfaceCallback implements SurfaceHolder.Callback {
        /**
         * The surface may appear after a start was requested, so creating it retries the start;
         * any exception is dropped here.
         */
        public void surfaceCreated(SurfaceHolder surface) {
            surfaceAvailable = true;
            try {
                startIfReady();
            } catch (Exception ignored) {
            }
        }

        public void surfaceDestroyed(SurfaceHolder surface) {
            surfaceAvailable = false;
        }

        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }
    }

    /**
     * Compares against Configuration.ORIENTATION_PORTRAIT, which is 1.
     */
    public final boolean isPortrait() {
        return (this.context.getResources().getConfiguration().orientation == 1);
    }


    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.startRequested = false;
        this.surfaceAvailable = false;

        this.surfaceView = new SurfaceView(context);
        this.surfaceView.getHolder().addCallback(new SurfaceCallback());
        addView(this.surfaceView);

        gestureDetector = new GestureDetector(context, new TapListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The cast throws ClassCastException if the context is not a FilterActivity.
                FilterActivity filterActivity = (FilterActivity) CameraSourcePreview.this.context;
                if (filterActivity.isPaused) {
                    // While paused, a double tap toggles video recording on API 21 and above, and
                    // recording mode on older releases.
                    if (Build.VERSION.SDK_INT >= 21) {
                        filterActivity.toggleVideoRecording();
                    } else {
                        filterActivity.toggleRecordingMode();
                    }
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                // Filters not listed here ignore single taps; most toggles are skipped while
                // recording, but connan, ba3es and thug respond at any time.
                switch (FilterSelection.current) {
                    case mystious_mask:
                        if (!((FilterActivity) context).isRecording)
                            FilterActivity.maskToggled = !FilterActivity.maskToggled;
                        break;
                    case connan:
                        FilterActivity.isFlashOn = !FilterActivity.isFlashOn;
                        break;
                    case heart_eyes:
                        if (!((FilterActivity) context).isRecording)
                            FilterActivity.heartEyesToggled = !FilterActivity.heartEyesToggled;
                        break;
                    case turtle_nose:
                        if (!((FilterActivity) context).isRecording) {

                            // Cycles orange, purple, red, blue, then back to orange; any other
                            // value is left as is.
                            switch (FilterActivity.defaultTextColor) {
                                case "orange":
                                    FilterActivity.defaultTextColor = "purple";
                                    break;
                                case "purple":
                                    FilterActivity.defaultTextColor = "red";
                                    break;
                                case "red":
                                    FilterActivity.defaultTextColor = "blue";
                                    break;
                                case "blue":
                                    FilterActivity.defaultTextColor = "orange";
                                    break;
                            }
                        }
                        break;
                    case ba3es:
                        FilterActivity.isStrokeSizeMode = !FilterActivity.isStrokeSizeMode;
                        break;
                    case thug:
                        // Every tap raises the minimum scale by 0.05 with no upper bound.
                        FilterActivity.minScaleFactor += .05f;
                        break;
                    default:
                        break;

                }

                return true;
            }
        });
    }

    /* layouts and resizes image accordingly to its aspect ratio*/
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int previewWidth = 320;
        int previewHeight = 240; // default Camera View params

        // if empty detector view then use these default parameters
        if (cameraSource != null && cameraSource.previewSize != null) {
            // The camera size is used once known; otherwise the 320x240 defaults apply.
            previewWidth = cameraSource.previewSize.a;
            previewHeight = cameraSource.previewSize.b;
        }
        // Swap width and height sizes when not in portrait
        if (!isPortrait()) {
            int tmp = previewWidth;
            previewWidth = previewHeight;
            previewHeight = tmp;
        }
        // get the layout width given from the parent layout and the ratio to fix it as it is
        int layoutWidth = right - left;
        int layoutHeight = bottom - top;

        // Worked example in portrait with the 320x240 default and a 1080x1920 layout: 1080/240 =
        // 4.5 and 1920/320 = 6.
        float heightRatio = (float) layoutWidth / (float) previewHeight;
        float widthRatio = (float) layoutHeight / (float) previewWidth;

        // Center the child SurfaceView within the parent.
        int NEW_IMG_WIDTH = layoutWidth;
        int NEW_IMG_HEIGHT = layoutHeight;
        int NEW_IMG_TOP = 0;
        int NEW_IMG_LEFT = 0;

        // Scales by the larger ratio so the preview covers the layout and the overflow is cropped
        // equally on both sides. In the example 6 wins, so the width becomes 240*6 = 1440 and the
        // left offset is (1440-1080)/2 = 180.
        if (heightRatio > widthRatio) {
            NEW_IMG_HEIGHT = (int) ((float) previewWidth * heightRatio);
            NEW_IMG_TOP = (NEW_IMG_HEIGHT - layoutHeight) / 2;
        } else {
            NEW_IMG_WIDTH = (int) ((float) previewHeight * widthRatio);
            NEW_IMG_LEFT = (NEW_IMG_WIDTH - layoutWidth) / 2;
        }

        for (int i = 0; i < getChildCount(); i++) {
            // Negative offsets push the oversized child past the edges to center it; every child,
            // including the SurfaceView, gets the same bounds.
            getChildAt(i).layout(-1 * NEW_IMG_LEFT, -1 * NEW_IMG_TOP,
                    NEW_IMG_WIDTH - NEW_IMG_LEFT, NEW_IMG_HEIGHT
                            - NEW_IMG_TOP);
        }
        try {
            // Layout can finish after the surface is ready, so the start is retried here too;
            // exceptions are dropped.
            startIfReady();
        } catch (Exception p) {
        }
    }


    public float previousSpacing;

    /**
     * Determine the space between the first two fingers
     */
    // region Zooming
    public final float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((double) (x * x + y * y));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        if (event.getPointerCount() > 1) {
            // A second finger going down records the starting spacing that the first pinch move
            // compares against.
            if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) {

                previousSpacing = spacing(event);
            } else if (action == MotionEvent.ACTION_MOVE) {
                // Throws NullPointerException when a two-finger move arrives before a camera
                // source is set.
                Objects.requireNonNull(this.cameraSource);
                boolean zoomSupported;
                // Failures while reading parameters count as no zoom support, so the zoom step is
                // skipped instead of crashing.
                try {
                    Camera camera = this.cameraSource.camera;
                    zoomSupported = camera != null && camera.getParameters() != null
                            && this.cameraSource.camera.getParameters().isZoomSupported();
                } catch (Exception e) {
                    zoomSupported = false;
                }
                if (zoomSupported) {
                    zoomCounter++;
                    if (zoomCounter % 9 == 0) {
                        float spacing = spacing(event);
                        // Only the direction of the spacing change matters, not its size; equal
                        // spacing leaves the level unchanged.
                        if (spacing > previousSpacing) {
                            if (zoomLevel < 2) {
                                zoomLevel += .1f;
                            }
                        } else if (spacing < previousSpacing) {
                            if (zoomLevel > .8f) {
                                zoomLevel -= .1f;
                            }
                        }
                        previousSpacing = spacing;
                        CameraSource source = this.cameraSource;
                        float zoom = zoomLevel;
                        // The camera is read and reconfigured under the same lock that
                        // startIfReady uses to create it.
                        synchronized (source.cameraLock) {
                            Camera camera = source.camera;
                            if (camera != null) {
                                Camera.Parameters parameters = camera.getParameters();
                                if (!parameters.isZoomSupported()) {
                                    Log.w("OpenCameraSource", "Zoom is not supported on this device");
                                }
                                int maxZoom = parameters.getMaxZoom();
                                int currentZoom = parameters.getZoom() + 1;
                                // above 1 the zoom level adds tenths of the max zoom, below it scales the current zoom
                                int newZoom = Math.round(zoom > 1 ? zoom * (maxZoom / 10) + currentZoom : zoom * currentZoom) - 1;
                                // Clamps the result to the range 0 to maxZoom.
                                parameters.setZoom(newZoom >= 0 ? newZoom > maxZoom ? maxZoom : newZoom : 0);
                                source.camera.setParameters(parameters);
                            }
                        }
                    }
                }
            }
        }
        // Every event, including pinch moves, also reaches the gesture detector, so tap handling
        // always runs.
        return gestureDetector.onTouchEvent(event);
    }
    // endregion

    @SuppressLint({"MissingPermission"})
    public final void startIfReady() throws Exception {
        if (this.startRequested && this.surfaceAvailable) {
            CameraSource source = this.cameraSource;
            SurfaceHolder holder = this.surfaceView.getHolder();
            synchronized (source.cameraLock) {
                // A camera that already exists is left as it is, so repeated calls do not reopen
                // it or start a second processing thread.
                if (source.camera == null) {
                    source.camera = source.createCamera();
                    try {
                        source.camera.setPreviewDisplay(holder);
                        source.camera.startPreview();
                    } catch (Exception e) {
                        source.camera.release();
                        source.camera = null;
                        throw e;
                    }
                    source.running = true;
                    source.processingThread = new Thread(source.frameProcessor);
                    CameraSource.FrameProcessor frameProcessor = source.frameProcessor;
                    // Marks the processor active and wakes anything waiting on its lock before the
                    // thread starts.
                    synchronized (frameProcessor.lock) {
                        frameProcessor.active = true;
                        frameProcessor.lock.notifyAll();
                    }
                    source.processingThread.start();
                }
            }
            if (this.graphicOverlay != null) {
                // Assumes previewSize was set by the time the camera is created; a null size would
                // throw here.
                a_2 size = this.cameraSource.previewSize;
                int min = Math.min(size.a, size.b);
                int max = Math.max(size.a, size.b);
                // The overlay gets the short side as width in portrait and the long side in
                // landscape, matching the orientation swap in onLayout.
                if (isPortrait()) {
                    this.graphicOverlay.setCameraInfo(min, max, this.cameraSource.facing);
                } else {
                    this.graphicOverlay.setCameraInfo(max, min, this.cameraSource.facing);
                }
            }
            this.startRequested = false;
        }
    }

}
