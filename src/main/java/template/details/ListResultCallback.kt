/*
 * Routes a loaded result list to one of two consumers, chosen by kind. The meaning of owner and
 * extra depends on kind, and onLoaded casts them to match. Kind 0 fills a ResultAdapter shown in a
 * TemplateDetailsFragment's secondary list. Any other kind passes the list and a query string to a
 * SearchViewModel.
 */
package template.details

import androidx.lifecycle.viewModelScope
import app.cards.query.ListResultCallback as QueryListResultCallback
import app.config.SimplifiedCombinedTemplate
import app.home.adapters.ResultAdapter
import app.search.SearchViewModel
import com.zenvato.alaWad3k.kot.model.db.RefModel
import kotlinx.coroutines.launch

class ListResultCallback(
    private val kind: Int,
    private val owner: Any?,
    private val extra: Any?
) : QueryListResultCallback {

    override fun onLoaded(id: Int, list: List<*>) {
        when (kind) {
            0 -> {
                val fragment = owner as TemplateDetailsFragment
                // For kind 0, owner must be the fragment and extra a ResultAdapter, and every list
                // element must be a SimplifiedCombinedTemplate. Otherwise a cast throws
                // ClassCastException.
                if (!fragment.isSafeToNavigate()) return
                val items = ArrayList<RefModel>()
                list.forEach {
                    items.add((it as SimplifiedCombinedTemplate).template.toRefModel())
                }
                ((extra as ResultAdapter)).apply {
                    updateItems(
                        ArrayList<Any>(items), ArrayList(), false
                    )
                    fragment.bi.secondaryRecyclerView.setAdapter(
                        this@apply
                    )
                }
            }
            else -> {
                val viewModel = owner as SearchViewModel
                val query = extra as String
                // onResultsLoaded runs in a coroutine on the view model's own scope, so clearing
                // the view model cancels it.
                viewModel.viewModelScope.launch {
                    viewModel.onResultsLoaded(list, query)
                }
            }
        }

    }
}
