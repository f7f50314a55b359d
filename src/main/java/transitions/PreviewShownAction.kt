package transitions

import android.os.Build
import com.facebook.appevents.g_2
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.FilterActivity
import com.zenvato.alaWad3k.kot.model.other.MessageRequest
import prefs.Prefs

/**
 * Runs when the camera preview has slid in (kind 1): with automatic saving on, the first-save
 * hint counts as seen; otherwise the hint about saving is shown once, naming video too where
 * screen recording works (Lollipop up to Android 9).
 */
class PreviewShownAction(private val kind: Int, private val activity: FilterActivity) : Runnable {

    override fun run() {
        if (kind != 1) return
        if (Prefs.getBoolean(activity, "automatic_save", false)) {
            g_2.k(activity, "first_image_camera_save", true)
        }
        if (!g_2.j(activity, "first_image_camera_save")) {
            val recordingSupported = Build.VERSION.SDK_INT in 21..28
            val message = if (recordingSupported) R.string.first_image_camera_save else R.string.first_image_camera_save_less
            g_2.a(activity, MessageRequest(R.string.save_title, message, null, false, false))
        }
    }
}
