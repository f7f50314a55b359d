package handlers

import android.graphics.Bitmap
import app.colors.BitmapResultListener
import app.filter.ImageAsyncTask
import com.zenvato.alaWad3k.activity_out.EditActivity

/**
 * Told a finished bitmap; kind 0 saves it for the editor ([first]) and opens the filter list on
 * it, [second] saying whether it is the main image.
 */
class ActionRunner(val kind: Int, val first: Any?, val second: Any?) : BitmapResultListener {
    override fun onBitmapReady(bitmap: Bitmap?) {
        if (bitmap != null) {
            ImageAsyncTask(bitmap, first as EditActivity, second as Boolean).execute()
        }
    }
}
