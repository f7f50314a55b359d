/*
 * Routes bitmap results and blur-option picks from the main edit screen back to the activity,
 * which the owning holder keeps in a weak reference. The mode fixed at construction decides how a
 * returned bitmap is applied: mode 0 swaps it in as the activity's main bitmap, and any other mode
 * passes it to setBitmapFromResult. Picks 0 to 3 store a blur type and enter "blur_main". Pick 4
 * first draws a blurred copy of the current image into a separate view, then enters "erase_main".
 */
package app.imageedit2

import jp.wasabeef.glide.transformations.BlurTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.zenvato.alaWad3k.kot.model.enums.Tempo
import app.colors.BitmapCallback
import app.colors.BitmapCallback2
import app.colors.BitmapResultListener
import app.colors.OptionSelectListener
import app.game.MediaHelper
import app.codec.holder.BitmapUtils
import com.zenvato.alaWad3k.R

class BlurModeCallback(val owner: EditImageMainHolder, val mode : Int):
    BitmapResultListener, BitmapCallback2, BitmapCallback, OptionSelectListener {
    override fun onBitmapReady(bitmap: Bitmap?) {
        when(mode) {
            0 -> {
                if (bitmap !=  null) {
                    val activity = owner.editActivity.get()!!
                    // The old main bitmap is recycled before the field is reassigned, because
                    // after reassignment nothing refers to it any more. In mode 0 a null result
                    // leaves the current image untouched.
                    BitmapUtils.recycleBitmap(activity.mainBitmap)
                    activity.mainBitmap = bitmap
                    activity.binding.mainImage.replaceBitmap(activity.mainBitmap, false)
                }
            }
            else -> {
                val a = owner.editActivity.get()!!
                // Unlike mode 0, a null bitmap is passed through here.
                a.setBitmapFromResult(bitmap)
            }
        }
    }

    /**
     * Only positions 0 to 4 do anything; any other value is ignored.
     */
    override fun onOptionSelected(pos: Int) {
        if (pos == 0) {
            val a = owner.editActivity.get()!!
            a.blurType = "regular"
            a.startEditMode(a.binding.mainImage, "blur_main")
        } else if (pos == 1) {
            val a = owner.editActivity.get()!!
            a.blurType = "vertical"
            a.startEditMode(a.binding.mainImage, "blur_main")
        } else if (pos == 2) {
            val a = owner.editActivity.get()!!
            a.blurType = "horizontal"
            a.startEditMode(a.binding.mainImage, "blur_main")
        } else if (pos == 3) {
            val a = owner.editActivity.get()!!
            a.blurType = "center"
            a.startEditMode(a.binding.mainImage, "blur_main")
        } else if (pos == 4) {
            val a = owner.editActivity.get()!!
            a.blurType = "touch_blur"
            // The blurred preview is built only when this check passes, but erase mode starts in
            // either case.
            if (BitmapUtils.isContextSafe(a)) {
                val requests = Glide.with(a)
                // Glide loads the current main bitmap from a temp file it is first written to.
                val dest = MediaHelper.saveTempBitmap( a.mainBitmap, owner.editActivity.get() , Tempo.FileToPut)
                val b = requests.load(dest)
                    // dest keeps its name: the cached copy is an older picture
                    .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                    .dontAnimate()
                    .override(Int.MIN_VALUE, Int.MIN_VALUE)
                    .transform(BlurTransformation(15, 1))
                // The preview goes into edit_image_blured, not mainImage.
                b.into(a.findViewById<View>(R.id.edit_image_blured) as ImageView)
            }
            val b = owner.editActivity.get()!!
            b.startEditMode(b.binding.mainImage, "erase_main")
        }
    }
}
