/*
 * Updates the undo and redo controls of an EditActivity (mode 0) or a FaceCutActivity (any other
 * mode) when ToggleCallback reports enable or disable events. The boolean picks the control in
 * opposite ways for the two events: true means redo in onEnabled and undo in onDisabled. Edit mode
 * toggles a grey SRC_IN tint along with isEnabled. Face-cut mode swaps drawables and sets color
 * filters on the redo view.
 */
package app.listeners

import androidx.core.content.res.ResourcesCompat
import android.graphics.Color
import android.graphics.PorterDuff
import androidx.fragment.app.FragmentActivity
import app.keyboard.KeyboardUtil
import app.drawing.ToggleCallback
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.EditActivity
import com.zenvato.alaWad3k.activity_out.FaceCutActivity

class ToggleStateListener(val mode: Int, val target: FragmentActivity?) : ToggleCallback() {
    // true re-enables the redo control, false the undo control
    override fun onEnabled(value: Boolean) {
        when (mode) {
            0 -> if (value) {
                val editActivity = target as EditActivity?
                editActivity!!.redoButton.clearColorFilter()
                editActivity.redoButton.setEnabled(true)
            } else {
                val editActivity = target as EditActivity?
                editActivity!!.undoButton.clearColorFilter()
                editActivity.undoButton.setEnabled(true)
            }

            else -> if (value) {
                val facecut = target as FaceCutActivity?
                facecut!!.redoView!!.isEnabled = true
                // Enabling redo keeps the facecut_redo_disabled drawable and sets
                // KeyboardUtil.colorFilter(-63, 8, 27) on it.
                facecut.redoView!!.setImageDrawable(ResourcesCompat.getDrawable(facecut.resources, R.drawable.facecut_redo_disabled, null))
                facecut.redoView!!.colorFilter = KeyboardUtil.colorFilter(-63.0f, 8.0f, 27.0f)
            } else {
                val facecut = target as FaceCutActivity?
                facecut!!.undoView!!.isEnabled = true
                // Undo gets its normal drawable, and its color filter is not touched.
                facecut.undoView!!.setImageDrawable(ResourcesCompat.getDrawable(facecut.resources, R.drawable.facecut_undo, null))
            }
        }
    }

    // true disables the undo control, false the redo control
    override fun onDisabled(value: Boolean) {
        when (mode) {
            0 -> if (value) {
                val editActivity = target as EditActivity?
                editActivity!!.undoButton.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN)
                editActivity.undoButton.isEnabled = false
            } else {
                val editActivity = target as EditActivity?
                editActivity!!.redoButton.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN)
                editActivity.redoButton.isEnabled = false
            }

            else -> if (value) {
                val facecut = target as FaceCutActivity?
                facecut!!.undoView!!.isEnabled = false
                facecut.undoView!!.setImageDrawable(ResourcesCompat.getDrawable(facecut.resources, R.drawable.facecut_undo_disabled, null))
            } else {
                val facecut = target as FaceCutActivity?
                facecut!!.redoView!!.isEnabled = false
                facecut.redoView!!.setImageDrawable(ResourcesCompat.getDrawable(facecut.resources, R.drawable.facecut_redo_disabled, null))
                // This filter replaces the one set when redo was enabled. The undo view's filter
                // is never changed in either callback.
                facecut.redoView!!.colorFilter = KeyboardUtil.colorFilter(0.0f, 0.0f, 0.0f)
            }
        }
    }
}
