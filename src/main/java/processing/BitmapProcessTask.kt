package processing

import android.app.Activity
import android.graphics.Bitmap
import app.colors.BitmapResultListener

/**
 * Hands the editor's result image (the source image when there is no result yet) to [onFinished].
 */
class BitmapProcessTask(val activity: Activity, val source: Bitmap?, val result: Bitmap?) {
    var onFinished: BitmapResultListener? = null

    fun execute() {
        onFinished?.onBitmapReady(result ?: source)
    }
}
