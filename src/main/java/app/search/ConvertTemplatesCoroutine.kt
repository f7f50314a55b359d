/*
 * Records each item of a loaded list as a RefModel in the view model's seenIds, choosing the
 * conversion by the type of the first element. SearchCoroutine runs this on a background
 * dispatcher before it publishes results or starts a search.
 */
package app.search

import com.zenvato.alaWad3k.kot.model.db.RefModel
import app.config.Actor
import com.zenvato.alaWad3k.kot.repo.content_db.model.RoomCategory
import app.config.Fas
import app.config.Template2
import app.config.SimplifiedCombinedTemplate

class ConvertTemplatesCoroutine(private val items : List<*>, private val viewModel: SearchViewModel) {
    suspend operator fun invoke() {

        // Only the first element is type-checked, and the whole list is then cast to that
        // element's list type. An empty list, or a first element of any other type, adds nothing.
        when (items.firstOrNull()) {
            is SimplifiedCombinedTemplate -> (items as ArrayList<SimplifiedCombinedTemplate>).map { viewModel.seenIds.add(it.template.toRefModel()) }
            is Template2 -> (items as ArrayList<Template2>).map { viewModel.seenIds.add(it.toRefModel()) }
            is Actor -> (items as ArrayList<Actor>).map { viewModel.seenIds.add(it.toRefModel()) }
            is RoomCategory -> (items as ArrayList<RoomCategory>).map {
                val localRef = it
                // Categories are converted by hand: title becomes name, priority the id and count
                // the ver, with folderId 1, no thumbnail and isGenre set.
                viewModel.seenIds.add(RefModel().apply {
                    name = localRef.title
                    folderId = 1
                    id = localRef.priority
                    ver = localRef.count
                    doesHaveThumb = false
                    isGenre = true
                })
            }
            is Fas -> (items as ArrayList<Fas>).map { viewModel.seenIds.add(it.toRefModel()) }
        }


    }
}
