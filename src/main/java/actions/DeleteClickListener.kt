package actions

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.keyboard.KeyboardUtil

/**
 * The delete handle of a text block made by TextAdditionUtil.addText: closes the keyboard the
 * block's text may hold open and takes the whole block ([layout]) off its parent.
 */
class DeleteClickListener(
    private val activity: Activity,
    private val layout: FrameLayout
) : View.OnClickListener {

    override fun onClick(v: View) {
        KeyboardUtil.hideKeyboard(activity, layout.findFocus())
        (layout.parent as? ViewGroup)?.removeView(layout)
    }
}
