package listeners

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import app.camera.FaceFilterDrawer
import app.colors.FacePart
import com.zenvato.alaWad3k.activity_out.FilterFactoryActivity
import com.zenvato.alaWad3k.kot.model.other.FilterFaceModel

/**
 * Loads a saved face part's picture off the main thread and shows it on the region's button.
 * A part that can't be loaded leaves the button as it is.
 */
class FaceDrawableLoader(
    private val host: FilterFactoryActivity,
    private val face: FilterFaceModel.Face,
    private val activity: FilterFactoryActivity,
    private val region: FacePart
) : AsyncTask<Drawable, Void, Drawable?>() {

    override fun doInBackground(vararg params: Drawable?): Drawable? {
        val bitmap = FaceFilterDrawer.loadBitmap(face, activity, false) ?: return null
        return BitmapDrawable(host.resources, bitmap)
    }

    override fun onPostExecute(result: Drawable?) {
        if (result == null || host.isFinishing) return
        host.setRegionBackground(result, region)
    }
}
