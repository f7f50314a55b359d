/*
 * Forwards a RefModel picked in a library list to one of three owners, chosen by dispatchKind. 0
 * hands the URL to StickersFragment's view model. 1 closes LibraryDetailsFragment and forwards the
 * model to its listener. Any other value adds the model as a tag in TemplatesSearchFragment and
 * reruns the search. The owner must match the kind, or the cast throws ClassCastException.
 */
package app.meme.fragments

import com.zenvato.alaWad3k.kot.model.db.RefModel
import app.imagesearch.TemplatesSearchFragment
import app.library.details.LibraryDetailsFragment
import app.ui.fragment.BaseBindingFragment
import listeners.LibraryEventListener

class ModelDispatcher(
    private val owner: BaseBindingFragment, private val dispatchKind: Int
) : LibraryEventListener {

    override fun onRefSelected(selected: RefModel?) {
        // A null selection throws NullPointerException.
        val model = selected!!

        when (dispatchKind) {
            0 -> {
                owner as StickersFragment

                owner.apply {
                    stickersViewModel.select(activity, model.getUrl())
                }
            }
            1 -> {
                owner as LibraryDetailsFragment
                // The fragment is popped before its listener is called with the model.
                owner.popBackStackSafely()
                owner.listener!!.onRefSelected(model)
            }
            else -> {
                owner as TemplatesSearchFragment
                owner.apply {
                    binding!!.apply {
                        searchHeader.addTag(model)
                        // The search is rerun with the current query and the header's updated tags
                        // and number, so the new tag takes effect at once.
                        with(viewModel) {
                            search(
                                viewModel.query,
                                tags = searchHeader.tags,
                                genre = searchHeader.number
                            )
                        }
                    }
                }
            }
        }
    }

}
