package fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.creation.CreationMainFragment
import app.imagesearch.ImageSearchIntroFragment
import com.zenvato.alaWad3k.kot.model.other.StringDrawRes

/** Builds the main screen's pages with their arguments. */
object Fragments {

    /** The search-by-image page (fragment_image_search), started from [query]. */
    @JvmStatic
    fun newImageSearchFragment(query: String): Fragment {
        val fragment = ImageSearchIntroFragment()
        val args = Bundle()
        args.putString("query", query)
        fragment.arguments = args
        return fragment
    }

    /** The list of [options] to choose from; [kind] tells the host which list it was. */
    @JvmStatic
    fun newOptionsFragment(options: ArrayList<StringDrawRes>, kind: Int): Fragment {
        val fragment = CreationMainFragment()
        val args = Bundle()
        args.putParcelableArrayList("items", options)
        args.putInt("kind", kind)
        fragment.arguments = args
        return fragment
    }
}
