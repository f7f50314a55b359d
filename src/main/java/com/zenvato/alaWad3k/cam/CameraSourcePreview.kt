package com.zenvato.alaWad3k.cam

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.ViewGroup
import app.camera.CameraSource
import app.camera.FilterGestureListener
import app.camera.PreviewSurfaceCallback
import java.io.IOException
import kotlin.math.sqrt

/**
 * Hosts a SurfaceView and starts the camera preview only after a start has been requested and the
 * surface is available.
 */
class CameraSourcePreview(private val context: Context, attrs: AttributeSet) : ViewGroup(context, attrs) {

    private val surfaceView: SurfaceView = SurfaceView(context)

    var mStartRequested: Boolean = false
    var mSurfaceAvailable: Boolean = false
    @JvmField
    var cameraSource: CameraSource? = null

    @get:JvmName("getmOverlay")
    var mOverlay: GraphicOverlay? = null

    // pinch-to-zoom state
    private var lastPinchDistance = 0f
    private var zoomLevel = 1f
    private var zoomEventCount: Long = 0

    private val gestureDetector: GestureDetector


    init {
        surfaceView.holder.addCallback(PreviewSurfaceCallback(this))
        addView(surfaceView)
        gestureDetector = GestureDetector(context, FilterGestureListener(this, context))

    }

    @Throws(IOException::class)
    fun startIfReady() {
        // Both flags must be set. onLayout calls this again, so whichever condition comes true
        // last triggers the start.
        if (mStartRequested && mSurfaceAvailable) {
            // A start request requires cameraSource to be set beforehand.
            val source = cameraSource!!
            val holder = surfaceView.holder
            // Opens the camera and starts the preview and frame processing, unless already running
            synchronized(source.lock) {
                // Checking under the lock means a repeat call never opens a second camera. The
                // display is attached before startPreview, and the processor is marked active
                // before its thread starts.
                if (source.camera == null) {
                    source.camera = source.createCamera()
                    try {
                        source.camera!!.setPreviewDisplay(holder)
                        source.camera!!.startPreview()
                    } catch (e: Exception) {
                        source.camera!!.release()
                        source.camera = null
                        throw e
                    }
                    source.previewing = true
                    source.processingThread = Thread(source.frameProcessor)
                    source.frameProcessor.setRunning(true)
                    source.processingThread!!.start()
                }
            }

            mOverlay?.let {
                val size = cameraSource!!.previewSize!!
                // The overlay gets the short side as width in portrait. For example, a 640x480
                // preview becomes 480x640 in portrait and stays 640x480 otherwise.
                // The third value is the camera's facing: the overlay mirrors x for the front one (1).
                val min = minOf(size.width, size.height)
                val max = maxOf(size.width, size.height)
                val isPortraitMode = context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                if (isPortraitMode) {
                    it.setFrameSize(min, max, cameraSource!!.facing)
                } else {
                    it.setFrameSize(max, min, cameraSource!!.facing)
                }
            }

            // Cleared so that later layout passes do not run the start again.
            mStartRequested = false
        }
    }

    /** Stops the preview and the frame processing and lets the camera go; startIfReady opens it again. */
    fun stop() {
        cameraSource?.release()
    }

    fun releaseCamera() {
        val camera = cameraSource ?: return
        try {
            camera.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Used when there is no source or no preview size yet.
        var previewWidth = 320
        var previewHeight = 240
        if (cameraSource != null) {
            val size = cameraSource!!.previewSize
            if (size != null) {
                previewWidth = size.width
                previewHeight = size.height
            }
        }

        // Swap width and height when not in portrait
        if (context.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
            val tmp = previewWidth
            previewWidth = previewHeight
            previewHeight = tmp
        }

        val layoutWidth = right - left
        val layoutHeight = bottom - top

        // Computes height and width for potentially doing fit width.
        var childWidth: Int
        var childHeight: Int
        var childXOffset = 0
        var childYOffset = 0
        // Preview height maps to the view width and preview width to the view height. For example,
        // a 1080x1920 view with a 640x480 preview gives widthRatio 2.25 and heightRatio 3.0. The
        // else branch then yields a 1440x1920 child with an x offset of 180.
        val widthRatio = layoutWidth.toFloat() / previewHeight.toFloat()
        val heightRatio = layoutHeight.toFloat() / previewWidth.toFloat()

        // To fill the view with the camera preview, while also preserving the correct aspect ratio,
        // it is usually necessary to slightly oversize the child and to crop off portions along one
        // of the dimensions.  We scale up based on the dimension requiring the most correction, and
        // compute a crop offset for the other dimension.
        if (widthRatio > heightRatio) {
            childWidth = layoutWidth
            childHeight = (previewWidth.toFloat() * widthRatio).toInt()
            childYOffset = (childHeight - layoutHeight) / 2
        } else {
            childWidth = (previewHeight.toFloat() * heightRatio).toInt()
            childHeight = layoutHeight
            childXOffset = (childWidth - layoutWidth) / 2
        }

        // Loop through all child views and reposition them using the new size.
        val childCount = childCount
        // Every child, including any overlay, gets the same oversized bounds, so their coordinates
        // line up.
        for (i in 0 until childCount) {
            getChildAt(i).layout(
                -1 * childXOffset, -1 * childYOffset, childWidth - childXOffset,
                childHeight - childYOffset
            )
        }

        // Any exception from opening the camera here is logged, and the layout above stays
        // applied.
        try {
            startIfReady()
        } catch (e: Exception) {
            Log.e(TAG_CAMERA_SOURCE_CLASS, "Could not start camera preview", e)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        if (event.pointerCount > 1) { // handling multi-touch

            // ACTION_MASK strips the pointer index bits, so a second finger going down matches
            // whatever its index.
            if ((action and MotionEvent.ACTION_MASK)
                == MotionEvent.ACTION_POINTER_DOWN
            ) {

                // saving the pinch distance for later zooming calculations
                lastPinchDistance = spacing(event)


            } else if (action == MotionEvent.ACTION_MOVE) {
                // Requires cameraSource during a multi-finger move.
                val source = cameraSource!!
                // check if zoom is supported for handling zoom or pinching operations
                var currentZoom = 0
                var requiredZoom1 = 0
                var isZoomSupported = false
                // If the parameters cannot be read, the pinch is treated as unsupported.
                try {
                    val camera = source.camera
                    if (camera != null && camera.parameters != null) {
                        isZoomSupported = camera.parameters.isZoomSupported
                    }
                } catch (e: Exception) {

                }

                if (isZoomSupported) {
                    // Zoom is applied only on every 9th move event, which limits how often camera
                    // parameters are set.
                    zoomEventCount++
                    if (zoomEventCount % 9L == 0L) {
                        val newPinchDistance = spacing(event)
                        // Spreading the fingers raises zoomLevel by ZOOM_STEP while it is below
                        // MAX_ZOOM. Pinching lowers it by ZOOM_STEP while it is above MIN_ZOOM.
                        if (newPinchDistance > lastPinchDistance) {
                            // zooming in
                            if (zoomLevel < MAX_ZOOM) zoomLevel += ZOOM_STEP
                        } else if (newPinchDistance < lastPinchDistance) {
                            // zooming out
                            if (zoomLevel > MIN_ZOOM) zoomLevel -= ZOOM_STEP
                        }
                        lastPinchDistance = newPinchDistance

                        // This is the same lock startIfReady holds while opening the camera.
                        synchronized(cameraSource!!.lock) {
                            val cam = cameraSource!!.camera
                            if (cam != null) {
                                val parameters = cam.parameters
                                if (!parameters.isZoomSupported) {
                                    Log.w(TAG_CAMERA_SOURCE_CLASS, "Zoom is not supported on this device")
                                }
                                val maxZoom = parameters.maxZoom
                                currentZoom = parameters.zoom + 1
                                // For example, with maxZoom 30, zoom 5 and zoomLevel 1.1:
                                // currentZoom is 6, maxZoom/10 is 3 (integer division), 1.1*3+6
                                // rounds to 9, and the result is 8. A maxZoom below 10 makes the
                                // step term 0.
                                requiredZoom1 = Math.round(
                                    if (zoomLevel > 1) {
                                        zoomLevel * (maxZoom / 10) + currentZoom
                                    } else {
                                        zoomLevel * currentZoom
                                    }
                                )
                                requiredZoom1 -= 1 // subtract 1 because had added 1 above
                                // Clamps the result to the valid range 0..maxZoom.
                                if (requiredZoom1 < 0) {
                                    requiredZoom1 = 0
                                } else if (requiredZoom1 > maxZoom) {
                                    requiredZoom1 = maxZoom
                                }
                                parameters.zoom = requiredZoom1

                                cam.parameters = parameters
                            }
                        }
                    }
                }

            }
        }

        // remaining touch handling goes to the gesture detector
        return gestureDetector.onTouchEvent(event)
    }

    companion object {
        private const val MAX_ZOOM = 2.0f
        private const val MIN_ZOOM = 0.8f
        private const val ZOOM_STEP = 0.1f
        private const val TAG_CAMERA_SOURCE_CLASS = "OpenCameraSource"

        /**
         * Distance between the first two pointers, so the event needs at least two. For example,
         * (0,0) and (3,4) give 5.
         */
        fun spacing(event: MotionEvent): Float {
            val x = event.getX(0) - event.getX(1)
            val y = event.getY(0) - event.getY(1)
            return sqrt((x * x + y * y).toDouble()).toFloat()
        }
    }


}
