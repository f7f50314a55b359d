package app.imagesearch

import app.ui.edit.EditIntentBuilder
import ui.gallery.AlbumsFragment
import ui.gallery.GalleryListener
import java.io.File

/**
 * The picture picked in the gallery opened from ImageSearchIntroFragment: mode 1 searches by it,
 * mode 0 opens it in the editor with the cropper first. The gallery is closed either way.
 */
class GalleryClickListener(
    private val owner: AlbumsFragment,
    private val fragment: ImageSearchIntroFragment,
    private val mode: Int
) : GalleryListener {

    override fun onFileClicked(file: File) {
        owner.popBackStackSafely()
        if (!fragment.isAdded) return
        when (mode) {
            1 -> fragment.search(file)
            else -> EditIntentBuilder("", 0, 0, file.absolutePath, false).apply { shouldCrop = true }
                .launch(fragment.requireActivity())
        }
    }
}
