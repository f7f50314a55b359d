/*
 * Holds one filter preview cell in the edit screen. Init binds the holder as the layout's model
 * and sizes a square thumbnail. loadImage shows the source picture with a given transformation.
 * applyFilter renders the picture with the activity's selected filter type and hands the result
 * back to the activity. The activity is held weakly, so each method fetches it again before use.
 */
package app.ui.adapters

import androidx.databinding.DataBindingUtil
import android.graphics.Bitmap
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.BaseImageBinding
import app.screen.getDeviceWidth
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.EditActivity
import java.lang.ref.WeakReference
import android.graphics.PointF
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zenvato.alaWad3k.kot.model.enums.Type
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.GrayscaleTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import jp.wasabeef.glide.transformations.gpu.*

class FilterViewHolder(
    view: View,
    activity: EditActivity,
    val bitmapURi: Uri,
    val filterName: String?,
    val FilterDataSet: List<*>
) :
    RecyclerView.ViewHolder(view) {

    val defaultFilterNames: List<Int> = listOf(
        R.string.Grayscale, R.string.Toon, R.string.Sepia,
        R.string.Invert, R.string.Pixel, R.string.Sketch, R.string.Swirl
        , R.string.Vignette, R.string.Brightness, R.string.Blur_filter
    )
    val filterNames: List<Int> = listOf(
        R.string.Triangle, R.string.Grayscale,
        R.string.RoundCornders, R.string.Blur_filter, R.string.Toon, R.string.Sepia,
            R.string.contrast_Filter, R.string.Invert ,R.string.Pixel ,
        R.string.Sketch, R.string.Swirl, R.string.Brightness,
        R.string.Kuawahara, R.string.Vignette
    )

    val activityRef: WeakReference<EditActivity> = WeakReference(activity)

    val binding: BaseImageBinding

    init {

        binding = DataBindingUtil.bind<BaseImageBinding>(view)!!
        binding.mViewModel = this
        binding.executePendingBindings()
        // A third of the device width on both sides, so 1080 gives a 360 by 360 image with 4
        // pixels of padding inside each edge.
        val width = activityRef.get().getDeviceWidth() / 3
        binding.baseImage.layoutParams.width = width
        binding.baseImage.layoutParams.height = width
        binding.baseImage.requestLayout()
        binding.baseImage.setPadding(4, 4, 4, 4)
    }

    // Loads bitmapURi without disk caching, fits it to the view, then transforms it. shouldBlur
    // only decides whether the memory cache is skipped, so true forces a fresh decode.
    fun loadImage(options: Transformation<Bitmap>, shouldBlur: Boolean) {
        val request = Glide.with(activityRef.get()!!)
            .load(bitmapURi)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(shouldBlur)
        request.fitCenter()
            .transform(options)
            .into((binding.baseImage))
    }

    /**
     * The confirm of this row's filter (the old filter_done / filter_added_done): the picture at
     * bitmapURi, filtered with the type the click chose (EditActivity.selectedType, with the row's
     * own transformation as MultiTypeAdapter shows it), replaces the main image for "main" and the
     * selected added image otherwise.
     */
    fun applyFilter() {
        // Returns without effect if the activity has been collected, and again on the next line if
        // no filter type is selected.
        val activity = activityRef.get() ?: return
        // Each Type maps to one transformation with fixed settings; NinePatchMask gets the same
        // grayscale transformation as Grayscale.
        val options: Transformation<Bitmap> = when (activity.selectedType ?: return) {
            Type.NinePatchMask, Type.Grayscale -> GrayscaleTransformation()
            Type.RoundedCorners -> RoundedCornersTransformation(45, 0)
            Type.Blur -> BlurTransformation(25, 1)
            Type.Toon -> ToonFilterTransformation()
            Type.Sepia -> SepiaFilterTransformation()
            Type.Contrast -> ContrastFilterTransformation(2f)
            Type.Invert -> InvertFilterTransformation()
            Type.Pixel -> PixelationFilterTransformation(20f)
            Type.Sketch -> SketchFilterTransformation()
            Type.Swirl -> SwirlFilterTransformation(0.5f, 1.0f, PointF(0.5f, 0.5f))
            Type.Brightness -> BrightnessFilterTransformation(0.5f)
            Type.Kuawahara -> KuwaharaFilterTransformation(25)
            Type.Vignette -> VignetteFilterTransformation(PointF(0.5f, 0.5f), floatArrayOf(0.0f, 0.0f, 0.0f), 0f, 0.75f)
        }
        // Decodes a bitmap from the same URI with both caches off, so the filter runs on a fresh
        // decode. The result goes into a CustomTarget, which delivers it in code rather than into
        // a view.
        Glide.with(activity).asBitmap().load(bitmapURi).diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true).transform(options).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // For the main filter the result is copied into a mutable ARGB_8888 bitmap
                    // before setBitmapFromResult. Otherwise the selected image view, if there is
                    // one, gets the filtered bitmap as it is.
                    if (filterName == "main") activity.setBitmapFromResult(resource.copy(Bitmap.Config.ARGB_8888, true))
                    else activity.selectedImageView?.replaceBitmap(resource, false)
                }

                // Nothing to clear because the bitmap is passed on in onResourceReady and not kept
                // by this target.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    companion object {
        const val viewType = 0
    }
}
