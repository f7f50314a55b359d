/*
 * Routes taps on the edit toolbar by the tapped view's tag. Undo, redo, done, cancel and brush
 * size go straight to the image view, the activity or a BrushSizeFragment. "move" toggles the
 * AddErraseImageView between select mode and erase mode. The toggle keeps the borders, enabled
 * flags, tool icon and label of both views in step with the image view's mode.
 */
package app.listeners

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import app.codec.holder.BitmapUtils
import app.colors.BrushSizeFragment
import com.zenvato.alaWad3k.R
import com.zenvato.alaWad3k.activity_out.EditActivity
import com.zenvato.alaWad3k.custom_view.AddErraseImageView
import androidx.core.content.res.ResourcesCompat

class EditToolbarClickListener(
        private val activity: EditActivity,
        private val eraseImageView: AddErraseImageView,
        private val container: FrameLayout,
        private val toolButton: ImageButton,
        private val labelView: TextView
) : View.OnClickListener {
    override fun onClick(v: View) {
        // A tag matching no branch does nothing.
        when (v.tag.toString()) {
            "redo" -> eraseImageView.redo()
            "undo" -> eraseImageView.undo()
            "done" -> activity.confirmEdit()
            "erase_size" -> BitmapUtils.showFragment(activity, BrushSizeFragment())
            "move" -> {
                // In select mode the tap switches to erasing. The border moves onto the image
                // view, except when currentMode contains "main". The drawing layer is disabled,
                // and the button then shows the eraser icon and label.
                if (eraseImageView.isSelectMode) {
                    // listner and drawLayer.drawView must be set, because the !! casts throw
                    // otherwise.
                    eraseImageView.listner!!.onToggle(true)
                    if (!activity.currentMode.contains("main")) eraseImageView.background = ResourcesCompat.getDrawable(eraseImageView.resources, R.drawable.edit_text_border, null)
                    container.background = null
                    eraseImageView.isEnabled = true
                    EditActivity.vissib(container, true, null)
                    activity.drawLayer.drawView!!.apply { isEnabled = false; isClickable = false }
                    eraseImageView.setSelectMode(false, true)
                    toolButton.setImageDrawable(ResourcesCompat.getDrawable(activity.resources, R.drawable.eraser, null))
                    labelView.text = activity.getString(R.string.eraser)
                    // The delete control is looked up two parents above the image view, so the
                    // view must sit at that nesting depth.
                    if (!activity.currentMode.contains("main")) (eraseImageView.parent.parent as FrameLayout).findViewWithTag<View>("iv_delete").visibility = View.INVISIBLE
                } else {
                    // Leaving select mode is turned on again here: the border goes to the
                    // container, vissib is given the image view, and the button shows the move
                    // icon.
                    eraseImageView.listner!!.onToggle(false)
                    eraseImageView.background = null
                    container.background = ResourcesCompat.getDrawable(activity.resources, R.drawable.edit_text_border, null)
                    EditActivity.vissib(container, false, eraseImageView)
                    eraseImageView.setSelectMode(true, true)
                    toolButton.setImageDrawable(ResourcesCompat.getDrawable(activity.resources, R.drawable.move, null))
                    labelView.text = activity.getString(R.string.move)
                }

            }
            "cancel" -> activity.cancelEdit()
        }
    }
}
