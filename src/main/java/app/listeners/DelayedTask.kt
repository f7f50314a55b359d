/*
 * Runs one deferred UI step when a DelayedAction times out, chosen by kind and applied to target.
 * The first constructor takes the delay and kind from the caller. The FaceCutActivity constructor
 * fixes kind 2 with a delay of 900, and the two-view constructor fixes kind 3 with 2000. On
 * timeout the task lays out collage cells, releases an edit resource, resets face-cut icons,
 * re-enables a view, animates a title back, or makes a preview view clickable.
 */
package app.listeners

import androidx.core.content.res.ResourcesCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.cleanup.Cleanup
import app.dispatch.ActionRunnable
import utils.DelayedAction
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.Collage
import com.zenvato.alaWad3k.activity_out.EditActivity
import com.zenvato.alaWad3k.activity_out.FaceCutActivity
import com.zenvato.alaWad3k.activity_out.FilterActivity

class DelayedTask : DelayedAction {
    val kind: Int
    val target: Any

    /**
     * The listener must be the type its kind expects: 0 Collage, 1 EditActivity, 4 FilterActivity,
     * and any other kind PreviewClickListener.
     */
    constructor(listener: View.OnClickListener, view: View, delay: Int, kind: Int) : super(view, delay.toLong()) {
        this.kind = kind
        this.target = listener
    }

    constructor(activity: FaceCutActivity, view: ImageView) : super(view, 900) {
        this.kind = 2
        this.target = activity
    }

    /**
     * The anchor, not the first view, becomes the target that kind 3 re-enables.
     */
    constructor(view: View, anchor: View) : super(view, 2000) {
        this.kind = 3
        this.target = anchor
    }

    override fun onTimeout() {
        when (kind) {
            0 -> (target as Collage).layoutCells()
            1 -> {
                // The field is cleared after release so the activity keeps no reference to the
                // released resource.
                Cleanup.release((target as EditActivity?)!!.pendingResource)
                (target as EditActivity?)!!.pendingResource = null
            }

            // Both icons must be non-null. The cut icon gets the disabled eraser drawable and the
            // move icon its normal drawable.
            2 -> {
                (target as FaceCutActivity).cutIcon!!.setImageDrawable(ResourcesCompat.getDrawable((target as FaceCutActivity).resources, R.drawable.facecut_eraser_size_disabled, null))
                (target as FaceCutActivity).moveIcon!!.setImageDrawable(ResourcesCompat.getDrawable((target as FaceCutActivity).resources, R.drawable.facecut_move, null))
            }

            3 -> {
                (target as View).isClickable = true
                (target as View).isEnabled = true
            }

            4 -> {
                // Slide the title text back into place
                val textView = (target as FilterActivity?)!!.findViewById<TextView>(R.id.text_Alalawad3k)
                // After a 1000 ms start delay the text moves back to translationX 0 over 2000 ms,
                // and ActionRunnable(11, this, textView) runs at the end.
                textView.animate().setStartDelay(1000).translationX(0f).setDuration(2000)
                    .withEndAction(ActionRunnable(11, this, textView)).start()
            }

            else -> (target as PreviewClickListener).targetView.isClickable = true
        }
    }
}
