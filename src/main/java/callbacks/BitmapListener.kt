package callbacks

import android.graphics.Bitmap

/** Receives the bitmap an edit dialog produced (null when it produced none). */
interface BitmapListener {
    fun onBitmapReady(bitmap: Bitmap?)
}
