package app.creation

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.background.BackgroundCallback
import app.background.BackgroundFragment
import app.files.FileResultCallback
import app.images.ImageLoader
import effects.BlurEffect
import transforms.CropTransform

/**
 * ImageLoadListener mode 1's arm, which nothing reaches: it blurs the loaded picture into a BackgroundFragment's view
 * and hands TEMPIMAGe.JPG on. BackgroundFragment, BackgroundCallback and the loader classes it uses are not in this
 * version, so it stands apart from ImageLoadListener and out of the build.
 */
object ImageLoadListenerUncalled {
    fun ImageLoadListener<*>.onResourceReady(resource: Any?) {
        when (mode) {
            1 -> {
                val bitmap1 = resource as Bitmap
                val fragment = this.target as BackgroundFragment
                ImageLoader.withView(fragment.bi.imageView)
                    .f().load(bitmap1).transform(
                        CropTransform(),
                        BlurEffect(20, 1)
                    )
                    .into(fragment.bi.imageView)

                val context = fragment.requireContext()
                val format = Bitmap.CompressFormat.JPEG
                // The name is fixed, so each call overwrites the previous file.
                val filename = "TEMPIMAGe.JPG"
                var file: File? = File(context.filesDir, filename)
                try {
                    FileOutputStream(file).use { fO ->
                        // Quality 100 is the highest JPEG setting. JPEG stores no alpha, so
                        // transparency is lost.
                        bitmap1.compress(format, 100, fO)
                        fO.flush()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    // A null file marks the failed write, so the callback below is skipped.
                    file = null
                }
                if (file != null) {
                    val callback = FileResultCallback(BackgroundCallback(fragment))
                    val savedFile: File = file
                    // The stream is already flushed and closed, and the callback runs on the IO
                    // dispatcher, not the main thread.
                    GlobalScope.launch(Dispatchers.IO) {
                        callback.onResult(savedFile)
                    }
                }
            }
        }
    }
}
