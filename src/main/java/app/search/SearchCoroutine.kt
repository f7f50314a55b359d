/*
 * Converts the given items into the view model's seenIds on a background dispatcher. It then
 * either publishes the seen set directly (empty query) or runs a search.
 */
package app.search

import com.zenvato.alaWad3k.kot.model.other.RefsAndWords
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchCoroutine(private val viewModel: SearchViewModel, private val items: List<*>, private val query: String) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Default) { ConvertTemplatesCoroutine(items, viewModel)() }
        // These run after withContext returns, on the caller's dispatcher. Setting results.value
        // needs the main thread.
        if (query.isEmpty()) viewModel.results.value = RefsAndWords(viewModel.seenIds, ArrayList())
        if (query.isNotEmpty()) viewModel.search(query)
    }
}
