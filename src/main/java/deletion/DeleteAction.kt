package deletion

import android.app.Activity
import android.view.ViewGroup
import com.zenvato.alaWad3k.activity_out.EditActivity
import com.zenvato.alaWad3k.activity_out.FilterActivity
import listener.CollageListener

/**
 * The answer to "delete this layer?": a yes removes the layer the screen marked for deletion
 * (its pendingDeleteLayout) from the screen.
 */
class DeleteAction(val kind: Int, val activity: Activity) : CollageListener {

    override fun onResult(result: Boolean) {
        if (!result) return
        val layout = when (activity) {
            is EditActivity -> activity.pendingDeleteLayout
            is FilterActivity -> activity.pendingDeleteLayout
            else -> null
        } ?: return
        (layout.parent as? ViewGroup)?.removeView(layout)
    }
}
