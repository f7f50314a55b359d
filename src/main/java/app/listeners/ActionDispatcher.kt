/*
 * Routes the two ActionCallback events to one target, chosen by the integer kind. Kind 0 exports
 * the image of an EditActivity. Kinds 1 to 3 start a DownloadManager2 download with the folder,
 * id, version and type read from a BgTypesFragment, a TemplateDetailsFragment or a ZoomImageView.
 * Any other kind forwards to a wrapped ActionCallback. onPrimary and onSecondary make the same
 * calls and differ only in the boolean flags and, for kind 1, the IndexedItem index. The target
 * must have the class its kind expects, or the cast throws ClassCastException.
 */
package app.listeners

import app.actions.ActionCallback
import app.download.DownloadManager2
import app.meme.fragments.BgTypesFragment
import app.meme.fragments.IndexedItem
import com.zenvato.alaWad3k.activity_out.EditActivity
import com.zenvato.alaWad3k.kot.ui.view.other.ZoomImageView
import template.details.TemplateDetailsFragment

class ActionDispatcher(val target: Any, val kind: Int) : ActionCallback() {
    override fun onPrimary() {
        when (kind) {
            // The second exportImage argument is true here and false in onSecondary.
            0 -> (target as EditActivity).exportImage("save", true)
            // refModel.type is asserted with !!, so a null type throws NullPointerException before
            // any download starts. The fragment is wrapped as IndexedItem index 1, and the last
            // two flags are false, false; onSecondary uses index 0 and false, true.
            1 -> DownloadManager2.download(
                (target as BgTypesFragment).requireActivity(),
                (target as BgTypesFragment).refModel.folderName,
                (target as BgTypesFragment).refModel.id,
                (target as BgTypesFragment).refModel.ver,
                (target as BgTypesFragment).refModel.type!!,
                IndexedItem(target, 1), false, false
            )
            // Template downloads pass no IndexedItem. The flag before last is true in both
            // callbacks, and the last flag is true here and false in onSecondary.
            2 -> DownloadManager2.download(
                (target as TemplateDetailsFragment).requireActivity(),
                (target as TemplateDetailsFragment).viewModel.template.folderName,
                (target as TemplateDetailsFragment).viewModel.template.id,
                (target as TemplateDetailsFragment).viewModel.template.ver,
                (target as TemplateDetailsFragment).viewModel.template.type!!,
                null, true, true
            )
            // activity is asserted with !!, so a ZoomImageView whose activity is null throws
            // NullPointerException here.
            3 -> DownloadManager2.download(
                (target as ZoomImageView).activity!!, (target as ZoomImageView).folder, (target as ZoomImageView).itemId,
                (target as ZoomImageView).version, (target as ZoomImageView).type,
                null, true, true
            )
            else -> (target as ActionCallback).onPrimary()
        }
    }

    override fun onSecondary() {
        when (kind) {
            // Same export as onPrimary, with the flag false.
            0 -> (target as EditActivity).exportImage("save", false)
            // Differs from onPrimary kind 1 only in IndexedItem index 0 and a final flag of true.
            1 -> DownloadManager2.download(
                (target as BgTypesFragment).requireActivity(),
                (target as BgTypesFragment).refModel.folderName,
                (target as BgTypesFragment).refModel.id,
                (target as BgTypesFragment).refModel.ver,
                (target as BgTypesFragment).refModel.type!!,
                IndexedItem(target, 0), false, true
            )
            2 -> DownloadManager2.download(
                (target as TemplateDetailsFragment).requireActivity(),
                (target as TemplateDetailsFragment).viewModel.template.folderName,
                (target as TemplateDetailsFragment).viewModel.template.id,
                (target as TemplateDetailsFragment).viewModel.template.ver,
                (target as TemplateDetailsFragment).viewModel.template.type!!,
                null, true, false
            )
            3 -> DownloadManager2.download(
                (target as ZoomImageView).activity!!, (target as ZoomImageView).folder, (target as ZoomImageView).itemId,
                (target as ZoomImageView).version, (target as ZoomImageView).type,
                null, true, false
            )
            else -> (target as ActionCallback).onSecondary()
        }
    }
}
