package app.async

import android.graphics.Bitmap

/**
 * Told when an image load ends: the bitmap, or an error message.
 */
interface ImageResultListener {
    fun onImageReady(s: String?, bitmap: Bitmap?)
}
