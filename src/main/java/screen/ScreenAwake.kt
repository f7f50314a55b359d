package screen

import android.app.Activity
import android.view.WindowManager

/** Keeps the screen on while the camera records. */
object ScreenAwake {

    @JvmStatic
    fun keepOn(activity: Activity?) {
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
