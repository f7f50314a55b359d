/*
 * Replaces the face-cut selection UI with an erase view built from the cut bitmap and fades it in
 * over the frame layout. It then removes either the draw-cut layout or the crop view. It needs a
 * non-null bitmap and frame, relative and spinner layouts, and always leaves cropView null and
 * eraseMode true.
 */
package app.listeners

import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import com.zenvato.alaWad3k.activity_out.FaceCutActivity
import com.zenvato.alaWad3k.custom_view.AddErraseImageView
import com.zenvato.alaWad3k.custom_view.CropView
import navigation.FragmentTransactions
class FaceCutSetupCoroutine( val bitmap:Bitmap?, val activity: FaceCutActivity){

    fun run(){

        val bit = bitmap
        val activity = this.activity

        activity.eraseView = AddErraseImageView(activity, bit!!, "FaceEdit")
        activity.eraseView!!.setOnImageSelectListener(ToggleStateListener(1, activity))
        // Width -1 is MATCH_PARENT. The height is a fixed 500 pixels, centred in the frame.
        val params = FrameLayout.LayoutParams(-1, (500))
        params.gravity = Gravity.CENTER
        // The view stays invisible while it is configured and added. The relative and spinner
        // layouts are raised above it before it is shown.
        activity.eraseView!!.setVisibility(View.INVISIBLE)
        activity.eraseView!!.layoutParams = params
        activity.eraseView!!.configure(false, true)
        activity.eraseView!!.configure(true, true)
        activity.frameLayout!!.addView(activity.eraseView)
        activity.relativeLayout!!.bringToFront()
        activity.spinnerLayout!!.bringToFront()
        activity.eraseView!!.setVisibility(View.VISIBLE)

        // Alpha is set to 0 instantly, then animated to 1 over 500 ms.
        activity.eraseView!!.animate().alpha(0f).setDuration(0).start()
        activity.eraseView!!.animate().alpha(1f).setDuration(500).start()

        // A null isDrawCutMode takes the crop branch. There, the crop view's strokes and the
        // shared CropView.points are cleared before the view is removed.
        if (activity.isDrawCutMode == true){
            FragmentTransactions.removeView(activity.drawCutLayout)

        }else{
            if (activity.cropView != null){
                activity.cropView!!.strokes?.clear()
                CropView.points.clear()
            }
            FragmentTransactions.removeView(activity.cropView)
        }
        activity.cropView = null
        activity.eraseMode = true
    }
}
