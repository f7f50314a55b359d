/*
 * Closes the FaceCutActivity when built with index 0 to 3, whatever onResult receives. Any other
 * index resets the drawing view when isDrawCut is true, or else the crop view, skipping whichever
 * is null.
 */
package app.listeners

import listener.CollageListener
import com.zenvato.alaWad3k.activity_out.FaceCutActivity

class FaceCutCallback: CollageListener {
    val index:Int
    val activity:FaceCutActivity
    constructor(activity_: FaceCutActivity, index_: Int) {
        index=index_
        activity=activity_
    }
    override fun onResult(retrave: Boolean) {
        when(index){
            0-> {
                activity.finish()}
            1-> {
                activity.finish()}
            2-> {
                activity.finish()}
            3->{
                activity.finish()}
            else -> {   if (activity.isDrawCut) {
                activity.drawCutLayout?.drawView?.reset()
            } else activity.cropView?.reset()
            }
        }

    }
}
