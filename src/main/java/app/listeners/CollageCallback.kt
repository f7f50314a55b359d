/*
 * Reacts to a result for a Collage screen, with the action picked by type. Type 0 finishes the
 * activity, type 1 opens NewMainActivity, and type 2 hands a kind-0 ShareTask to
 * CacheHelper(6).initialize. Any other type reloads the selected image blurred. onBitmapReady
 * places a delivered bitmap into the selected view. The hasAd argument is not read.
 */
package app.listeners

import jp.wasabeef.glide.transformations.BlurTransformation
import com.bumptech.glide.Glide
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import app.cache.CacheHelper
import listener.CollageListener
import app.colors.BitmapCallback2
import app.game.MediaHelper
import com.zenvato.alaWad3k.activity_out.Collage
import com.zenvato.alaWad3k.kot.model.enums.Tempo
import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity
import app.internal.k_2

class CollageCallback(val collage: Collage, val type: Int) : CollageListener, BitmapCallback2 {
    override fun onResult(hasAd: Boolean) {
        when (type) {
            0 -> collage.finish()
            1 -> collage.startActivity(Intent(collage, NewMainActivity::class.java))
            2 -> CacheHelper(6).initialize(ShareTask(collage, 0), collage, false)
            else -> if (collage.selectedView != null && collage.selectedView!!.drawable != null) {
                // Reload the selected image blurred through a temporary file
                try {
                    // The drawable must be a BitmapDrawable or the cast throws, and that exception
                    // is passed to k_2.t. The bitmap is saved under Tempo.ImageToCut, then loaded
                    // back into the same view with BlurTransformation(30, 2).
                    Glide.with(collage)
                        .load(MediaHelper.saveTempBitmap((collage.selectedView!!.drawable as BitmapDrawable).bitmap, collage, Tempo.ImageToCut))
                        .dontAnimate().fitCenter().transform(BlurTransformation(30, 2))
                        .into(collage.selectedView!!)
                } catch (e: Exception) { k_2.t(e) }
                // The selection is cleared even when the blur fails.
                collage.selectedView = null
            }
        }
    }

    /**
     * selectedView must be non-null at this point, or !! throws.
     */
    override fun onBitmapReady(bitmap: Bitmap?) { collage.selectedView!!.setImageBitmap(bitmap) }
}
