package app.handlers

import androidx.fragment.app.FragmentActivity
import app.ui.edit.EditIntentBuilder
import text.range.GameSessionStore

/**
 * A template's open button (TemplateDetailsFragment.openFolder, the zoomed image's first button),
 * run behind the interstitial: opens the template (folder, id, version) in the editor.
 */
class OpenFolderAction(
    private val activity: FragmentActivity,
    private val folder: String,
    private val id: Int,
    private val ver: Int
) : GameSessionStore() {

    override fun execute() {
        EditIntentBuilder(folder, id, ver, "", false).launch(activity)
    }
}
