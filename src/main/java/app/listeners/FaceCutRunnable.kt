/*
 * Runs one step of the face-cut flow, chosen by index. Index 0 re-enables baseImage. Any other
 * index starts FaceCutSaveCoroutine on the IO dispatcher, or, when faceBitmap is null, shows an
 * error toast and closes the activity.
 */
package app.listeners

import app.utils.showWrongHappenedToast
import com.zenvato.alaWad3k.activity_out.FaceCutActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FaceCutRunnable: Runnable {
    val index:Int
    val activity:FaceCutActivity
    constructor(activity_: FaceCutActivity, index_: Int) {
        index=index_
        activity=activity_
    }
    override fun run() {
        when(index){
            0-> {
                // baseImage must not be null here, or the !! throws.
                activity.baseImage!!.isEnabled = true
                }
            // Index 1 and the else branch run identical code.
            1-> {
                if (activity.faceBitmap != null) {
                    // start FaceCutSaveCoroutine on the IO dispatcher
                    GlobalScope.launch(Dispatchers.IO) { FaceCutSaveCoroutine(activity).run() }
                } else {
                    activity?.showWrongHappenedToast()
                    activity.finish() }}
            else ->{
                if (activity.faceBitmap!= null) {
                    // start FaceCutSaveCoroutine on the IO dispatcher
                    GlobalScope.launch(Dispatchers.IO) { FaceCutSaveCoroutine(activity).run() }
                } else {
                    activity?.showWrongHappenedToast()
                    activity.finish()}
            }
        }

    }
}
