/*
 * Three observer callbacks that forward view-model updates to a SearchFragment. One renders
 * results and turns a null update into an empty result. The other two react to loading-state
 * changes: one reruns the search, the other hides the empty-results container.
 */
package app.imagesearch

import android.view.View
import com.zenvato.alaWad3k.kot.model.other.RefsAndWords

class SearchCallback(private val receiverField: SearchFragment) :
    Function1<RefsAndWords?, Unit> {
    override fun invoke(it: RefsAndWords?) {
        // A null update becomes a RefsAndWords built from a null and an empty list, so showResults
        // still runs and the count drops to zero.
        if (it == null) {
            receiverField.showResults(
                RefsAndWords(
                    null,
                    arrayListOf()
                )
            )
        } else {
            receiverField.showResults(it)
        }
    }

}

class SearchCallback2(private val receiverField: SearchFragment) :
    Function1<Boolean?, Unit> {
    override fun invoke(it: Boolean?) {
        // The Boolean is ignored; the search reruns with the stored query and the header's current
        // tags and number.
        receiverField.viewModel.search(
            receiverField.viewModel.query,
            receiverField.binding!!.searchHeader.tags,
            receiverField.binding!!.searchHeader.number
        )
        if (!receiverField.filtersOpen) {
            receiverField.binding!!.searchHeader.requestSearchViewFocus()
        }
    }

}

class SearchCallback3(private val receiverField: SearchFragment) :
    Function1<Boolean?, Unit> {
    override fun invoke(it: Boolean?) {
        receiverField.binding!!.container.visibility = View.GONE
    }

}
