package app.ui.edit

import android.graphics.Color
import android.graphics.PorterDuff
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.color.OnColorChangedListener
import app.dispatch.ActionRunnable
import app.util.DensityUtils
import com.zenvato.alaWad3k.activity_out.EditActivity
import com.zenvato.alaWad3k.custom_view.AddErraseImageView
import com.zenvato.alaWad3k.kot.view_model.manager.draw.DrawView
import com.facebook.internal.n0_2

class EditDrawController(val activity: EditActivity) : OnColorChangedListener {

    var drawView: DrawView? = null
    var recyclerView: RecyclerView? = null
    var flag = false
    var layout: LinearLayout? = null
    var pendingReset = false
    var enabled = true

    init {
        enabled = true
    }

    /**
     * Disables and greys each button when DrawView has nothing to undo or redo; drawView must be
     * set, and nothing happens without an undo button.
     */
    fun updateUndoRedoButtons() {
        if (activity.undoButton != null) {
            if (!drawView!!.canUndo()) {
                activity.undoButton.isEnabled = false
                activity.undoButton.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN)
            } else {
                activity.undoButton.isEnabled = true
                activity.undoButton.setColorFilter(null)
            }

            if (!drawView!!.canRedo()) {
                activity.redoButton.isEnabled = false
                activity.redoButton.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN)
            } else {
                activity.redoButton.isEnabled = true
                activity.redoButton.setColorFilter(null)
            }
        }
    }

    /**
     * Acts once per pendingReset: clears the flag, makes the background from F(4) transparent,
     * then restores the layout margins with a 95dp top.
     */
    fun resetBackground() {
        if (pendingReset) {
            pendingReset = false
            recyclerView?.let {
                val holder = it.findViewHolderForAdapterPosition(4)
                (holder!!.itemView as RelativeLayout).setBackgroundColor(0)
            }
            n0_2.t(layout,
                DensityUtils.horizontalMargin(activity),
                DensityUtils.dpToPx(activity, 95),
                DensityUtils.horizontalMargin(activity), 0)
        }
    }

    /**
     * Slides drawView to translationY i; ActionRunnable 19 runs with this controller and view when
     * the animation ends.
     */
    fun animateTo(i: Int, view: AddErraseImageView) {
        drawView!!.animate().translationY(i.toFloat()).withEndAction(ActionRunnable(19, this, view)).start()
    }

    /**
     * drawView must be set before any colour change arrives.
     */
    override fun setDrawColor(i: Int) {
        drawView!!.setDrawColor(i)
    }
}
