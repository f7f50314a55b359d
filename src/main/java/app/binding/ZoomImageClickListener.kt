/*
 * Click listener for the zoom image view's controls, where the index picks the action. 0 opens the
 * item's folder through CacheHelper(6), 1 and 2 call loadFolder with true and false, and any other
 * index saves through MediaHelper.saveWithAd. zoomImageView must be assigned before a click.
 */
package app.binding

import android.view.View
import app.cache.CacheHelper
import app.handlers.OpenFolderAction
import app.game.MediaHelper
import app.listeners.ActionDispatcher
import com.zenvato.alaWad3k.kot.ui.view.other.ZoomImageView

class ZoomImageClickListener(@JvmField val index: Int) : View.OnClickListener {

    @JvmField
    var zoomImageView: ZoomImageView? = null

    override fun onClick(view: View) {
        when (index) {
            0 -> {
                val zoom = zoomImageView!!
                val current = zoom.fragment!!
                // The folder, item id and version come from the zoom view, and its fragment must
                // be non-null.
                CacheHelper(6).initialize(OpenFolderAction(current, zoom.folder, zoom.itemId, zoom.version),
                        current, false)
            }
            1 -> {
                val zoom = zoomImageView!!
                zoom.loadFolder(true)
            }
            2 -> {
                val zoom = zoomImageView!!
                zoom.loadFolder(false)
            }
            else -> {
                val zoom = zoomImageView!!
                val current = zoom.fragment!!
                MediaHelper.saveWithAd(current, ActionDispatcher(zoom, 3))
            }
        }
    }
}
