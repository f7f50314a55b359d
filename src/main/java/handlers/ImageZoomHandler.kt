package handlers

import androidx.fragment.app.FragmentActivity
import app.ui.edit.EditIntentBuilder
import text.range.GameSessionStore

/**
 * A zoomed image's editor corners (ZoomImageView.loadFolder), run behind the interstitial: opens
 * the image (folder, id, version) in the editor, with the cropper first when [crop] is true.
 * TemplateDetailsFragment.toggleFolder's task takes the same arguments.
 */
class ImageZoomHandler(
    private val id: Int,
    private val ver: Int,
    private val activity: FragmentActivity,
    private val folder: String,
    private val crop: Boolean
) : GameSessionStore() {

    override fun execute() {
        val builder = EditIntentBuilder(folder, id, ver, "", false)
        builder.shouldCrop = crop
        builder.launch(activity)
    }
}
