/*
 * Routes drag, tag-input and search events back into a fragment, with fragmentType deciding how
 * that fragment is cast. SEARCH_TEMPLATE (0) makes both search methods cast it to
 * TemplatesSearchFragment, and any other value casts it to SearchFragment, so a mismatched pair
 * throws ClassCastException when a search method runs. searchForQuery opens a new search through
 * SearchLauncher, while onSearch runs the query in place through the fragment's view model. A drag
 * dismissal goes straight to AnimationEndAction.
 */
package app.callbacks

import app.animation.AnimationEndAction
import app.animation.DragCallback
import app.imagesearch.SearchFragment
import app.imagesearch.TemplatesSearchFragment
import app.ui.fragment.BaseBindingFragment
import search.SearchLauncher
import searchinput.SearchListener
import taginput.TagInputListener

class TagListener(
    val fragment: BaseBindingFragment,
    val fragmentType: Int
) : DragCallback, TagInputListener , SearchListener {

    override fun searchForQuery(query: String?) {

        when (fragmentType) {


            SEARCH_TEMPLATE -> {
                val cast = fragment as TemplatesSearchFragment
                if (cast.isSafeToNavigate()) {

                    // Launch code 4 for templates and 3 otherwise; the header's current tag names
                    // travel with the query, which may be null.
                    SearchLauncher.launch(
                        cast.requireContext(),
                        query,
                        4,
                        cast.binding!!.searchHeader.getTagNames(),
                        null
                    )
                }
            }

            else -> {
                val cast = fragment as SearchFragment
                if (cast.isSafeToNavigate()) {

                    SearchLauncher.launch(
                        cast.requireContext(),
                        query,
                        3,
                        cast.binding!!.searchHeader.getTagNames(),
                        null
                    )
                }
            }
        }
    }

    override fun onSearch(query: String) {

        when (fragmentType) {

            SEARCH_TEMPLATE -> {
                val cast = fragment as TemplatesSearchFragment
                cast.binding!!.searchHeader.showProgress(true)

                // The header's tags and number are passed along with the query, after its progress
                // indicator is shown.
                cast.viewModel.search(query, cast.binding!!.searchHeader.tags,cast.binding!!.searchHeader.number)

            }

            else -> {
                val cast = fragment as SearchFragment
                if (cast.isSafeToNavigate()) {
                    // When the view is gone nothing happens: no progress is shown and no search
                    // starts.
                    cast.binding?.let { binding ->
                        binding.searchHeader.showProgress(true)

                        cast.viewModel.search(query, cast.binding!!.searchHeader.tags,cast.binding!!.searchHeader.number)

                    }
                }

            }


        }
    }

    companion object {
        const val SEARCH_TEMPLATE = 0

    }

    /** The card of [fragment] was dragged off the bottom: the fragment goes. */
    override fun onDragDismissed() {
        // Runs the action right away on the calling thread instead of posting it.
        AnimationEndAction(fragment, 9).run()
    }
}
