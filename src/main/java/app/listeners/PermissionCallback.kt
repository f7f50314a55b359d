package app.listeners

import android.content.Context
import android.media.MediaScannerConnection
import com.facebook.appevents.g_2
import com.zenvato.alaWad3k.activity_out.FilterActivity
import listener.CollageListener
import java.io.File

/**
 * Answers to the camera screen's questions. Kind 5: "save camera pictures automatically?" (asked
 * once; yes turns automatic saving on). Kind 6: "delete this picture or video?" (yes deletes the
 * file the screen marked in deletePath and tells the gallery).
 */
class PermissionCallback(val activity: FilterActivity, val kind: Int) : CollageListener {

    override fun onResult(result: Boolean) {
        when (kind) {
            5 -> {
                g_2.k(activity, "first_image_camera_save", true)
                if (result) {
                    activity.getSharedPreferences("Alawad3kNew", Context.MODE_PRIVATE).edit()
                        .putBoolean("automatic_save", true).apply()
                }
            }
            else -> {
                if (!result) return
                val path = activity.deletePath ?: return
                File(path).delete()
                MediaScannerConnection.scanFile(activity, arrayOf(path), null, null)
                activity.deletePath = null
            }
        }
    }
}
