/*
 * Handles an image load for sharing. A message becomes a long toast. A live bitmap is handed to
 * FilterTask, its use is recorded under id and url, and SearchLauncher.show runs with 2. A missing
 * or recycled bitmap with no message gets the unknown_error toast.
 */
package app.handlers

import android.graphics.Bitmap
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.zenvato.alaWad3k.R
import app.async.ImageResultListener
import app.drawing.FilterTask
import app.firebase.FirebaseHolder
import search.SearchLauncher

class ImageShareCallback(
    val activity: FragmentActivity,
    val url: String,
    val id: Int,

): ImageResultListener {

    override fun onImageReady(s: String?, bitmap: Bitmap?) {
        val msg= s
        if (msg !=null){
            // Unlike the save and referral callbacks, the message here is only toasted and is not
            // passed to k_2.t.
            Toast.makeText(activity,msg,Toast.LENGTH_LONG).show()
        }else  if (bitmap != null && !bitmap.isRecycled) {

         FilterTask(activity,bitmap)

            FirebaseHolder.recordUse(id,url)
            SearchLauncher.show(activity, 2)             }else{

            app.internal.k_2.t(Exception("Image is recyled"))
            Toast.makeText(activity,R.string.unknown_error,Toast.LENGTH_LONG).show()
        }
    }
}
