package app.search

import com.zenvato.alaWad3k.kot.model.db.RefModel
import com.zenvato.alaWad3k.kot.repo.content_db.model.RoomActor
import com.zenvato.alaWad3k.kot.repo.content_db.model.RoomCategory
import com.zenvato.alaWad3k.kot.repo.content_db.model.RoomFas
import com.zenvato.alaWad3k.kot.repo.content_db.model.RoomTemplate
import com.zenvato.alaWad3k.kot.repo.content_db.model.SimplifiedCombinedTemplate

class ConvertTemplatesCoroutine(private val items : List<*>, private val viewModel: SearchViewModel) {
    suspend operator fun invoke() {

        // The type is taken from the first item only, so the list must be homogeneous. An empty
        // list or an unlisted type adds nothing.
        when (items.firstOrNull()) {
            is SimplifiedCombinedTemplate -> (items as ArrayList<SimplifiedCombinedTemplate>).map { viewModel.seenIds.add(it.template.toRef()) }
            is RoomTemplate -> (items as ArrayList<RoomTemplate>).map { viewModel.seenIds.add(it.toRef()) }
            is RoomActor -> (items as ArrayList<RoomActor>).map { viewModel.seenIds.add(it.toRef()) }
            is RoomCategory -> (items as ArrayList<RoomCategory>).map {
                val localRef = it
                // For categories, priority becomes id and count becomes ver. folderId is 1, genre
                // is true and there is no thumbnail.
                viewModel.seenIds.add(RefModel().apply {
                    name = localRef.title
                    folderId = 1
                    id = localRef.priority
                    ver = localRef.count
                    doesHaveThumb = false
                    genre = true
                })
            }
            is RoomFas -> (items as ArrayList<RoomFas>).map { viewModel.seenIds.add(it.toRef()) }
        }


    }
}
