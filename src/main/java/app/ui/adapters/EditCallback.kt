package app.ui.adapters

import android.app.Activity
import android.widget.FrameLayout
import com.zenvato.alaWad3k.activity_out.EditActivity
import com.zenvato.alaWad3k.kot.view_model.util.other.TextAdditionUtil
import listener.CollageListener

class EditCallback(
    val owner: EditImageViewHolder2,
    val index: Int
) :
    CollageListener {
    /**
     * The success flag is ignored. Index 0 adds a text block, and any other index (the text
     * properties' tip) opens the text's properties.
     */
    override fun onResult(success: Boolean) {
        when (index) {
            0 -> {
                // get()!! throws if the activity has been collected, and each cast requires an
                // EditActivity.
                val owner1: Activity = owner.editActivityRef.get()!! as Activity
                val activityEdit: FrameLayout =
                    (owner.editActivityRef.get()!! as EditActivity).bi.activityEdit
                // The same text addition that ClickDispatcher makes when the info was already seen.
                TextAdditionUtil.addText(
                    owner1,
                    activityEdit,
                    (owner.editActivityRef.get()!! as EditActivity).textCallback,
                    true
                )
            }
            else -> {
                (owner.editActivityRef.get()!! as EditActivity).applyEdit()
            }
        }
    }
}
