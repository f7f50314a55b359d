package app.async

import android.graphics.Bitmap

/** Told the result of making an image: an error message, or the bitmap. */
interface ImageResultListener {
    fun onImageReady(error: String?, bitmap: Bitmap?)
}
