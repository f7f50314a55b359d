package tasks

import com.zenvato.alaWad3k.activity_out.EditActivity
import listener.CollageListener

/**
 * The answer to a confirmation asked on the edit screen. kind 9 is "cut": when confirmed, the
 * edit is exported to the cropper (EditActivity's "cut" action); a refusal does nothing.
 */
class ActivityTask(private val activity: EditActivity, private val kind: Int) : CollageListener {

    override fun onResult(result: Boolean) {
        if (!result || activity.isFinishing) return
        when (kind) {
            9 -> activity.exportEdit("cut", false)
        }
    }
}
