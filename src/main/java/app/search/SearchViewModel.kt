package app.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.async.TemplateSearchTask
import com.zenvato.alaWad3k.kot.model.db.RefModel
import com.zenvato.alaWad3k.kot.model.other.RefsAndWords

/**
 * A searchable list of templates, categories, faces or logos: [seenIds] holds what was loaded,
 * [results] what the current [query] finds among them.
 */
open class SearchViewModel : ViewModel() {
    var query = ""
    val results = MutableLiveData<RefsAndWords>()
    val messages = MutableLiveData<String>()
    var items = ArrayList<RefModel>()
    var seenIds = ArrayList<RefModel>()
    var userItems = ArrayList<RefModel>()
    var searchTask: TemplateSearchTask? = null

    /** Searches the loaded items for [newQuery]; the result arrives in [results]. */
    fun search(newQuery: String) {
        query = newQuery
        // At most one search runs; the previous one is cancelled.
        searchTask?.cancel(true)
        searchTask = TemplateSearchTask(false, newQuery, seenIds, MultiSearchCallback(this, 1), ArrayList(), 11).also {
            it.execute()
        }
    }

    /** Takes loaded content [list] in, then shows it all, or what [query] finds in it. */
    suspend fun onResultsLoaded(list: List<*>, query: String) {
        SearchCoroutine(this, list, query)()
    }
}
