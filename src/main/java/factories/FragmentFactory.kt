package factories

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.imagesearch.SearchFragment

object FragmentFactory {

    /** The search page; a text search opens with its filters shown. */
    @JvmStatic
    fun newTextSearchFragment(isTextSearch: Boolean): Fragment {
        val fragment = SearchFragment()
        val args = Bundle()
        args.putBoolean("withFiltersOpen", isTextSearch)
        fragment.arguments = args
        return fragment
    }
}
