/*
 * Reacts to Glide request results in a way that depends on mode. In mode 0, a ready drawable is
 * turned into a bitmap, its corners are rounded, and it is loaded into the EditTypeFragment's
 * third image view. In other modes, success or failure hides the ZoomImageView's progress bar;
 * mode 1 failures touch nothing. onResourceReady sends every success through applyDrawable, and
 * every callback returns false, so Glide still delivers the resource or error to the request's own
 * target.
 */
package app.creation

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import com.zenvato.alaWad3k.kot.ui.view.other.ZoomImageView
import com.bumptech.glide.load.engine.GlideException
import app.utils.roundCorners
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * target must match mode: EditTypeFragment for 0 and a ZoomImageView for any other value (mode 1's
 * BackgroundFragment arm stands apart, in ImageLoadListenerUncalled).
 */
class ImageLoadListener<T>
constructor(
    val target: Any?,
    val mode: Int
) : RequestListener<T> {

    /**
     * Only the drawable is used; the model, target and data source are passed along but not read.
     */
    fun applyDrawable(
        drawable: Drawable,
        model: Any?, loadTarget: Target<T>?,
        dataSource: DataSource?
    ) {
        when (mode) {
            0 -> {
                val fragment = target as EditTypeFragment
                val requests = Glide.with(fragment)

                val intrinsicWidth = drawable.intrinsicWidth
                val intrinsicHeight = drawable.intrinsicHeight
                val bitmap: Bitmap

                // A BitmapDrawable's bitmap is reused. Any other drawable is drawn into a new
                // ARGB_8888 bitmap at its intrinsic size, which must be positive for createBitmap
                // to succeed.
                if (drawable is BitmapDrawable && drawable.bitmap != null) {
                    bitmap = drawable.bitmap
                } else {
                    bitmap =
                        Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    // Setting the bounds to the canvas size makes the drawable fill the whole
                    // bitmap.
                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                    drawable.draw(canvas)
                }
                val bitmap1 = roundCorners(bitmap, false)

                // binding is cleared in onDestroyView, so the result is dropped when the
                // fragment's view is gone by the time the load finishes.
                val thirdImage = fragment.binding?.mThirdImage ?: return
                // asBitmap loads the rounded bitmap already in memory into the third view.
                requests.asBitmap().load(bitmap1)
                    .into(thirdImage)
            }
            else -> {
                // If the view has no progress bar, nothing is hidden.
                val progressView = (this.target as ZoomImageView).progressBar
                if (progressView != null) {
                    progressView.visibility = View.GONE
                }
            }
        }
    }

    // Failures are passed on in every mode; in the ZoomImageView mode the progress view is
    // hidden.
    override fun onLoadFailed(e: GlideException?, model: Any?, loadTarget: Target<T>?, isFirstResource: Boolean): Boolean {
        when (mode) {
            // Modes 0 and 1 leave target untouched on failure, so its type is not checked on this
            // path.
            0, 1 -> {
                return false
            }
            else -> {
                (this.target as ZoomImageView).progressBar?.visibility = View.GONE
                return false
            }
        }
    }


    override fun onResourceReady(
        resource: T, model: Any?, loadTarget: Target<T>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {

        when (mode) {
            0 -> {
                applyDrawable(resource as Drawable, model, loadTarget, dataSource)
            }
            else -> {
                applyDrawable(resource as Drawable, model, loadTarget, dataSource)
            }
        }
        // Returning false lets Glide still set the resource on its own target, so the requesting
        // view shows the image too.
        return false

    }
}
