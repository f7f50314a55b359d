package app.listeners

import android.graphics.Bitmap

import app.utils.showWrongHappenedToast
import com.zenvato.alaWad3k.activity_out.EditActivity
import com.zenvato.alaWad3k.activity_out.FaceCutActivity
import com.zenvato.alaWad3k.activity_out.FilterFactoryActivity
import com.zenvato.alaWad3k.kot.model.enums.Tempo
import app.codec.holder.BitmapUtils

/**
 * Stores the cut bitmap as a temp file for the calling screen, starts the save task and closes
 * this screen.
 */
class FaceCutSaveCoroutine2( val bitmap:Bitmap?, val activity: FaceCutActivity){

    fun run(){

        val bit = bitmap
        val activity = this.activity
            bit?.let {

                // Throws if isFactory is null. It picks which activity receives the temp file: the
                // factory's pendingImageUri, or the editor's pendingOverlayUri (added as a layer).
                if (activity.isFactory!!){
                   FilterFactoryActivity.pendingImageUri = BitmapUtils.saveTempBitmap(it, activity, Tempo.FileToPut)
                }else {

                    EditActivity.pendingOverlayUri = BitmapUtils.saveTempBitmap(it, activity, Tempo.FileToPut)

                }
                FaceCutSaveTask(activity, it, Bitmap.CompressFormat.PNG)
                // The erase view is disposed and cleared only after the bitmap has gone to the
                // save task, which recycles that bitmap itself once it is saved.
                activity.eraseView!!.dispose(false)
                activity.eraseView = null

            } ?: run {


                activity.showWrongHappenedToast()
            }


            // Runs on both paths, so a null bitmap shows the error and still closes the screen.
            activity.finish()
    }

}
