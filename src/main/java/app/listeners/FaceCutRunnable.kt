package app.listeners

import app.utils.ImageUtils
import com.zenvato.alaWad3k.activity_out.FaceCutActivity

class FaceCutRunnable: Runnable {
    val index:Int
    val activity:FaceCutActivity
    constructor(activity_: FaceCutActivity, index_: Int) {
        index=index_
        activity=activity_
    }
    /**
     * Index 0 re-enables the base image, so baseImage must be set. Every other index tries to save
     * the cut face.
     */
    override fun run() {
        when(index){
            0-> {
                activity.baseImage!!.isEnabled = true
                }
            1-> {
                // With no face bitmap there is nothing to save, so the user sees an error toast
                // and the activity closes.
                if (activity.faceBitmap != null) {
                    // start FaceCutSaveCoroutine on the IO dispatcher
                    val dispatcher = bo.e0_2.b
                    val block = FaceCutSaveCoroutine(activity, null)
                    val context = p9.j_2.f(ln.l_2.a, dispatcher, true)
                    val defaultDispatcher = bo.e0_2.a
                    // The context is built first, then the coroutine is created on it and started
                    // with the save block. All three steps must stay in this order.
                    val coroutineContext = if (context !== defaultDispatcher && context.k(t9.a_2.y) == null) context.j(defaultDispatcher) else context
                    val coroutine: bo.a_2 = bo.m1_2(coroutineContext, true)
                    coroutine.S(1, coroutine, block)
                } else {
                    ImageUtils.showWrongHappenedToast(activity)
                    activity.finish() }}
            else ->{
                if (activity.faceBitmap!= null) {
                    // start FaceCutSaveCoroutine on the IO dispatcher
                    val dispatcher = bo.e0_2.b
                    val block = FaceCutSaveCoroutine(activity, null)
                    val context = p9.j_2.f(ln.l_2.a, dispatcher, true)
                    val defaultDispatcher = bo.e0_2.a
                    val coroutineContext = if (context !== defaultDispatcher && context.k(t9.a_2.y) == null) context.j(defaultDispatcher) else context
                    val coroutine: bo.a_2 = bo.m1_2(coroutineContext, true)
                    coroutine.S(1, coroutine, block)
                } else {
                    ImageUtils.showWrongHappenedToast(activity)
                    activity.finish()}
            }
        }

    }
}
