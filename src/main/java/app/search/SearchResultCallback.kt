/*
 * Routes TemplateSearchTask results back to the view model that started the search. Mode 0 is used
 * by RefSearchViewModel and other modes by FasSearchViewModel.
 */
package app.search

import androidx.lifecycle.ViewModel
import app.player.PlayerCallbacks
import com.zenvato.alaWad3k.kot.model.other.RefsAndWords

class SearchResultCallback(private val viewModel: ViewModel, private val startTime : Long, private val mode: Int) :
    PlayerCallbacks {

    /**
     * startTime is taken when the search starts, so the logged time covers the whole task. The Fas
     * path keeps only words.refs.
     */
    override fun onResults(words: RefsAndWords) {
        when (mode) {
            0 -> (viewModel as RefSearchViewModel).let { model ->
                    model.results.value = words
                logSpeed("Speed of Searching",startTime)}
            else-> (viewModel as FasSearchViewModel).let { model ->
                    model.results.value = words.refs
                logSpeed("Speed of Searching",startTime)
                }
        }
    }
}
