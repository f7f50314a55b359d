package listeners

import app.filter.ImageAsyncTask
import com.zenvato.alaWad3k.activity_out.Collage
import ui.gallery.AlbumsFragment
import ui.gallery.GalleryListener
import java.io.File

/**
 * The picture chosen in the gallery opened from a collage cell (double tap): the gallery closes
 * and the picture is loaded into the cell whose index is tag (the same path a cropped picture
 * takes, through the collage's image callback).
 */
class CollageFragmentListener(
    private val collage: Collage,
    private val gallery: AlbumsFragment,
    private val tag: Int
) : GalleryListener {

    override fun onFileClicked(file: File) {
        gallery.popBackStackSafely()
        collage.selectedTag = tag
        collage.imageCropper = ImageAsyncTask(collage, file, com.onesignal.q_2(collage, 0))
    }
}
