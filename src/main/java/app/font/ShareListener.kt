package app.font

import app.listeners.ShareTask
import listener.CollageListener

/**
 * The answer to the "a fonts folder will be made for you" notice opened from a font row
 * ([ShareTask] kind 2): OK makes the folder. Mode 1 comes from the task's run, 0 from its cleanup.
 */
class ShareListener(val task: ShareTask, val mode: Int) : CollageListener {

    override fun onResult(result: Boolean) {
        if (!result) return
        val holder = task.target as FontViewHolder
        FontAdapter.createFontsFolder(holder.adapter)
    }
}
