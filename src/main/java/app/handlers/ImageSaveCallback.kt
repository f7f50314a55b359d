/*
 * Takes the result of an image load and, when a usable bitmap arrives, starts saving it and then
 * moves the user on. An error message takes priority over any bitmap: it is passed to
 * app.internal.k_2.t and shown as a long toast. A null or recycled bitmap with no message gets the
 * generic unknown_error toast. After the save task is built, a CollageFragment may be shown when
 * callback is set, and SearchLauncher.show runs with 1 when refresh is set.
 */
package app.handlers

import android.graphics.Bitmap
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.zenvato.alaWad3k.R
import app.async.ImageResultListener
import app.meme.fragments.IndexedItem
import app.fontcolor.CollageFragment
import app.codec.holder.BitmapUtils
import search.SearchLauncher

class ImageSaveCallback(
    private val activity: FragmentActivity,
    private val name: String,
    private val id: Int,
    private val property: Int,
    private val compress: Boolean,
    private val callback: IndexedItem?,
    private val refresh: Boolean
): ImageResultListener {

    /**
     * The checks run in order: message first, then a live bitmap, then the fallback. A recycled
     * bitmap counts the same as a missing one.
     */
    override fun onImageReady(s: String?, bitmap: Bitmap?) {
        val msg= s
        if (msg !=null){
            app.internal.k_2.t(Exception(msg))
            Toast.makeText(activity,msg,Toast.LENGTH_LONG).show()
        } else  if (bitmap != null && !bitmap.isRecycled) {
                ImageSaveTask(
                    activity, bitmap, compress, name, id, when (property) {
                        1 -> Bitmap.CompressFormat.PNG
                        else -> Bitmap.CompressFormat.JPEG
                    })

            if (callback != null) {
                when(callback.index){
                    0->{
                        BitmapUtils.showFragment(callback.item.activity, CollageFragment())
                    }
                    else->{
                        BitmapUtils.showFragment(callback.item.activity, CollageFragment())
                    }
                }
            }

            // refresh only adds this SearchLauncher step. The save above is started either way.
            if (refresh) {
                SearchLauncher.show(activity, 1)      }

        }else{

            app.internal.k_2.t(Exception("Image is recyled"))
            Toast.makeText(activity,R.string.unknown_error,Toast.LENGTH_LONG).show()
        }
    }
}
