package app.creation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import com.zenvato.alaWad3k.kot.ui.view.other.ZoomImageView
import com.bumptech.glide.load.engine.GlideException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.background.BackgroundCallback
import app.background.BackgroundFragment
import app.files.FileResultCallback
import app.utils.ImageUtils
import jp.wasabeef.glide.transformations.BlurTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * target must match mode: EditTypeFragment for 0, BackgroundFragment for 1, and a ZoomImageView
 * for any other value.
 */
class ImageLoadListener
constructor(
    val target: Any?,
    val mode: Int
) : RequestListener<Any?> {

    fun applyDrawable(
        drawable: Drawable,
        model: Any?, loadTarget: Target<Any?>?,
        dataSource: DataSource?
    ) {
        when (mode) {
            0 -> {
                val fragment = target as EditTypeFragment
                val requests = Glide.with(fragment)

                val intrinsicWidth = drawable.intrinsicWidth
                val intrinsicHeight = drawable.intrinsicHeight
                val bitmap: Bitmap

                // The bitmap is reused when present. Otherwise the drawable is rendered at its
                // intrinsic size, and createBitmap throws if either side is 0 or less.
                if (drawable is BitmapDrawable && drawable.bitmap != null) {
                    bitmap = drawable.bitmap
                } else {
                    bitmap =
                        Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                    drawable.draw(canvas)
                }
                val bitmap1 = ImageUtils.prepareBitmap(bitmap, false)

                // binding is cleared in onDestroyView, so this requires the fragment's view to
                // still exist when the load finishes.
                requests.asBitmap().load(bitmap1)
                    .into(fragment.binding!!.resultImage)
            }
            else -> {
                val progressView = (this.target as ZoomImageView).progressView
                if (progressView != null) {
                    progressView.visibility = View.GONE
                }
            }
        }
    }

    // Failures are ignored in every mode, so in the ZoomImageView mode the progress view stays
    // visible.
    override fun onLoadFailed(e: GlideException?, model: Any?, loadTarget: Target<Any?>?, isFirstResource: Boolean): Boolean {
        when (mode) {
            0, 1 -> {
                return false
            }
            else -> return false
        }
    }


    override fun onResourceReady(
        resource: Any?, model: Any?, loadTarget: Target<Any?>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {

        when (mode) {
            0 -> {
                applyDrawable(resource as Drawable, model, loadTarget, dataSource)
            }
            1 -> {
                val bitmap1 = resource as Bitmap
                val fragment = this.target as BackgroundFragment
                Glide.with(fragment.bi.imageView)
                    .asBitmap().load(bitmap1).transform(
                        CenterCrop(),
                        BlurTransformation(20, 1)
                    )
                    .into(fragment.bi.imageView)

                val context = fragment.requireContext()
                val format = Bitmap.CompressFormat.JPEG
                // The name is fixed, so each call overwrites the previous file.
                val filename = "TEMPIMAGe.JPG"
                var file: File? = File(context.filesDir, filename)
                try {
                    val fO = FileOutputStream(file)
                    // Quality 100 is the highest JPEG setting. JPEG stores no alpha, so
                    // transparency is lost.
                    bitmap1.compress(format, 100, fO)
                    fO.flush()
                    fO.close()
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
            else -> {
                applyDrawable(resource as Drawable, model, loadTarget, dataSource)
            }
        }
        return false

    }
}
