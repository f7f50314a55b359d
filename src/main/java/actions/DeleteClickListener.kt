package actions

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * The delete handle of a text added over a picture (TextAdditionUtil.addText): the text's whole
 * block, [layout], leaves the picture.
 */
class DeleteClickListener(private val activity: Activity, private val layout: FrameLayout) : View.OnClickListener {
    override fun onClick(v: View?) {
        (layout.parent as? ViewGroup)?.removeView(layout)
    }
}
