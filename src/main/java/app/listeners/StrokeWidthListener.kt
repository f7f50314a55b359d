/*
 * Feeds a seek bar's progress into a drawing view's stroke width and shows that width in a label.
 * Progress is truncated to an integer, so 12.7 becomes width 12, and the same integer fills the
 * stroke_width string. Mode 0 targets FaceCutActivity's cut layout and any other mode an
 * EditDrawController; the end of tracking is ignored.
 */
package app.listeners

import android.widget.TextView
import app.animation3.ProgressListener
import app.ui.edit.EditDrawController
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.FaceCutActivity
import com.zenvato.alaWad3k.custom_view.bubble_seek.BubbleSeekBar

class StrokeWidthListener(val target: Any, val label: TextView, val mode: Int) : ProgressListener {
    override fun onProgressChanged(bubbleSeekBar: BubbleSeekBar, progress: Float) {
        when (mode) {
            0 -> {
                val activity = target as FaceCutActivity
                activity.drawCutLayout!!.drawView.setDrawWidth(progress.toInt())
                label.text = activity.resources.getString(R.string.stroke_width, progress.toInt())
            }
            else -> {
                val controller = target as EditDrawController
                controller.drawView!!.setDrawWidth(progress.toInt())
                label.text = controller.activity.resources.getString(R.string.stroke_width, progress.toInt())
            }
        }
    }

    override fun onTrackingEnded(progress: Float) = Unit
}
