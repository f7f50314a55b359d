package app.ui.edit

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.edit.adapters.EditMenuAdapter
import com.zenvato.alaWad3k.R
import app.color.OnColorChangedListener
import app.dispatch.ActionRunnable
import app.util.DensityUtils
import com.zenvato.alaWad3k.activity_out.EditActivity
import com.zenvato.alaWad3k.custom_view.AddErraseImageView
import com.zenvato.alaWad3k.kot.view_model.manager.draw.DrawView
import com.facebook.internal.n0_2

class EditDrawController(val activity: EditActivity) : OnColorChangedListener, app.listeners.CategoryCallback {

    var drawView: DrawView? = null
    var recyclerView: RecyclerView? = null
    var flag = false
    var layout: LinearLayout? = null
    var pendingReset = false
    var enabled = true

    /** True while drawing is on (the editor's Drawing utility). */
    @JvmField
    var active = false

    /** True while the fill options of the drawing are open (the editor's FillDraw utility). */
    @JvmField
    var fillMode = false

    /** The drawing tools bar. */
    val panel: View?
        get() = recyclerView

    val isFillMode: Boolean
        get() = fillMode

    val drawPanel: View?
        get() = panel

    init {
        enabled = true
    }

    /** Sets up the drawing tools bar (draw_toolsRecycler) once the editor's layout is inflated. */
    fun init() {
        recyclerView = activity.findViewById(R.id.draw_toolsRecycler)
        recyclerView?.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        recyclerView?.adapter = EditMenuAdapter(activity)
    }

    /** Drawing starts: marks it active, so a second tap on the drawing tool does nothing. */
    fun prepare() {
        active = true
    }

    /** Shows the drawing layer above the canvas's images; drawView must be set. */
    fun show() {
        drawView!!.visibility = View.VISIBLE
        drawView!!.bringToFront()
    }

    /** The undo and redo buttons of the editor bar start in the drawing's own state, and follow each stroke. */
    fun attach() = updateUndoRedoButtons().also { drawView!!.onStrokeEnd = Runnable { updateUndoRedoButtons() } }

    /** After an undo or redo of the drawing. */
    fun refreshState() = updateUndoRedoButtons()

    /** Closes the fill options and leaves fill mode. */
    fun exitFillMode() {
        fillMode = false
        n0_2.u(layout, layout?.width ?: 0, layout?.height ?: 0)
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
                (holder?.itemView as RelativeLayout?)?.setBackgroundColor(0)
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
    /** A colour picked in the palette dialog becomes the brush colour. */
    override fun onColorSelected(color: Int) = setDrawColor(color)

    override fun setDrawColor(i: Int) {
        drawView!!.setDrawColor(i)
    }
}
