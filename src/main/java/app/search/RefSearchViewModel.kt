/*
 * Holds the loaded reference list and the search state for a reference search screen.
 * LoadRefsCoroutine fills refs and then sets loaded. Search calls before that only store the
 * query.
 */
package app.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.async.TemplateSearchTask
import com.zenvato.alaWad3k.kot.model.db.RefModel
import com.zenvato.alaWad3k.kot.model.other.RefsAndWords

class RefSearchViewModel : ViewModel() {
    var searchTask: TemplateSearchTask? = null
    var loaded = false
    var refs = ArrayList<RefModel>()
    val results = MutableLiveData<RefsAndWords>()
    val searching = MutableLiveData<Boolean>()
    var queryText = ""
    val query: String get() = queryText
    val loadingState = MutableLiveData<Boolean>()

    fun search(newText: String, tags: ArrayList<RefModel>, genre: Int) {

        queryText = newText

        // searching turns true only when a task is actually started. An earlier task is cancelled
        // so its results do not overwrite newer ones.
        if (loaded) {
            searching.value = true
            searchTask?.cancel(true)

            val currentTime = System.nanoTime()
            // Mode 0 makes SearchResultCallback post the whole RefsAndWords, not just the refs.
            searchTask = TemplateSearchTask(true, newText, refs, SearchResultCallback(this, currentTime, 0), tags, genre).also {
                it.execute()
            }

        }

    }
}
