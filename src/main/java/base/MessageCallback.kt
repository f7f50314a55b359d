package base

import com.zenvato.alaWad3k.kot.ui.activty.NewMainActivity
import listener.CollageListener

/**
 * The main screen's answers to its message dialogs, by kind: 0 the high-contrast warning, whose
 * "close now" closes the screen; 1 the camera-permission explanation, whose positive button asks
 * for the permissions again.
 */
class MessageCallback(private val activity: NewMainActivity, private val kind: Int) : CollageListener {
    override fun onResult(result: Boolean) {
        if (!result) return
        when (kind) {
            0 -> activity.finish()
            else -> activity.openFilterActivity(false, activity)
        }
    }
}
