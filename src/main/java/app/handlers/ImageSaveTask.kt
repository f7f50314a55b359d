package app.handlers

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import app.imageedit.ImageSaver
import java.io.File

/**
 * Saves a downloaded image as soon as it is made (ImageSaver starts on construction); name and id
 * say which item the image belongs to.
 */
class ImageSaveTask(
    activity: FragmentActivity, bitmap: Bitmap, showToast: Boolean, val name: String, val id: Int,
    format: Bitmap.CompressFormat
) : ImageSaver(activity, bitmap, showToast, format, false) {
    override fun onFileSaved(file: File?) {
    }
}
