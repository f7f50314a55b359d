/*
 * Holds the reference list and the latest search results for one search screen. RoomRefsCallback
 * fills refs and sets loaded. Until then, search only records the query text. After that, each
 * call replaces the running TemplateSearchTask, and the SearchResultCallback in mode 1 posts the
 * matched refs to results.
 */
package app.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.async.TemplateSearchTask
import com.zenvato.alaWad3k.kot.model.db.RefModel
import com.zenvato.alaWad3k.kot.model.other.RefsAndWords

class FasSearchViewModel : ViewModel() {
    var searchTask: TemplateSearchTask? = null
        var loaded = false
        val refs = ArrayList<RefModel>()
        val results = MutableLiveData<List<RefModel>>()
        var queryText = ""
        val query: String get() = queryText
        val loadedState = MutableLiveData<Boolean>()
        fun search(newText: String, tags: ArrayList<RefModel>, genre: Int) {
            queryText = newText
            if (loaded) {
                // Any earlier task is cancelled first, so results from a stale query are not
                // posted after newer ones.
                searchTask?.cancel(true)

                val currentTime = System.nanoTime()
                searchTask = TemplateSearchTask(false, newText, refs, SearchResultCallback(this, currentTime, 1), tags, genre).also {
                    it.execute()
                }

            }

        }

    }
