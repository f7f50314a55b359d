package analytics

import android.os.Bundle
import app.creation.EditTypeFragment
import com.zenvato.alaWad3k.kot.model.db.RefModel
import ui.gallery.AlbumsFragment

/** Builds the screens that several places open: the photo picker and the image editor choice. */
object AnalyticsHelper {

    /** The photo picker showing all pictures. */
    @JvmStatic
    fun createAlbumsFragment(): AlbumsFragment {
        val fragment = AlbumsFragment()
        val args = Bundle()
        args.putBoolean("isAllPicsArg", true)
        fragment.arguments = args
        return fragment
    }

    @JvmStatic
    fun newAlbumsFragment(): AlbumsFragment = createAlbumsFragment()

    /** The edit-type screen for the image at [imagePath], or for [refModel] when one is given. */
    @JvmStatic
    fun createEditFragment(imagePath: String?, refModel: RefModel?): EditTypeFragment {
        val fragment = EditTypeFragment()
        val args = Bundle()
        args.putString("imagePathArg", imagePath ?: "")
        if (refModel != null) {
            args.putInt("refModelIdArg", refModel.id)
            args.putInt("refModelVerArg", refModel.ver)
            args.putString("refModelFolderArg", refModel.folderName)
        }
        fragment.arguments = args
        return fragment
    }
}
