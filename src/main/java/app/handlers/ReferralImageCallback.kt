/*
 * Handles an image load for a referral template. A message is passed to k_2.t and toasted, and a
 * missing or recycled bitmap gets the unknown_error toast. A live bitmap records a use of id and
 * url. With lottery set, an edit screen is launched through EditIntentBuilder. Otherwise an edit
 * fragment built from a RefModel of url, id and group is added.
 */
package app.handlers

import android.graphics.Bitmap
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.kot.model.db.RefModel
import app.ui.edit.EditIntentBuilder
import navigation.FragmentTransactions
import app.firebase.FirebaseHolder
import analytics.AnalyticsHelper
import app.async.ImageResultListener

class ReferralImageCallback(
    val id: Int,
    val group: Int,
    val activity: FragmentActivity,
    val url: String,
    val lottery: Boolean
): ImageResultListener {

    override fun onImageReady(s: String?, bitmap: Bitmap?) {
        val msg= s
        if (msg !=null){
            app.internal.k_2.t(Exception(msg))
            Toast.makeText(activity,msg,Toast.LENGTH_LONG).show()
        } else  if (bitmap != null && !bitmap.isRecycled) {

            // Both paths below work from url, id and group rather than from the loaded bitmap.
            FirebaseHolder.recordUse(id,url)

            if(lottery ){
                EditIntentBuilder(url, id, group, "", false).run {
                    // shouldCrop copies lottery, which is always true inside this branch.
                    shouldCrop = lottery
                    launch(activity)
                }

            }else  FragmentTransactions.beginTransaction(activity)
                .run {
                    val uniqueTemplate= RefModel(url, id, group)
                    // android.R.id.content is the activity's root content view, so this fragment
                    // covers the whole screen rather than R.id.embeded.
                    add(android.R.id.content, AnalyticsHelper.createEditFragment(null, uniqueTemplate), null)
                    commitAllowingStateLoss()
                }
        }else{

            app.internal.k_2.t(Exception("Image is recyled"))
            Toast.makeText(activity,R.string.unknown_error,Toast.LENGTH_LONG).show()
        }
    }
}
