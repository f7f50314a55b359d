/*
 * Forwards progress to a ProgressController by storing the value, relaying it to the controller's
 * listener, and then asking the controller to refresh.
 */
package app.progress

import app.home.adapters.ProgressController
import app.listeners.ProgressListener

class ProgressForwarder(
    private val owner: ProgressController
) : ProgressListener {
    override fun onProgress(progress: Int) {
        owner.progress = progress
        (owner.listener as ProgressListener).onProgress(progress)
        owner.refreshProgress()
    }

}
