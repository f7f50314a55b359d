/*
 * Fills FasSearchViewModel.refs once the room data arrives. Each subsidiary row is mapped to a
 * folder-3 RefModel, and the logo refs are appended after them.
 */
package app.search

import app.cards.query.ListResultCallback
import com.zenvato.alaWad3k.kot.model.db.LogoModel
import com.zenvato.alaWad3k.kot.model.db.RefModel
import com.zenvato.alaWad3k.kot.repo.content_db.model.RoomSubsidiary

class RoomRefsCallback(private val viewModel: FasSearchViewModel, private val logos: List<LogoModel>, private val startTime: Long) : ListResultCallback {
    override fun onLoaded(type: Int, result: List<*>) {
        result.forEach {
            // Every element is cast, so the list may contain only RoomSubsidiary rows.
            val localRef = it as RoomSubsidiary
            // Entries are appended, not replaced, so a second delivery duplicates every ref.
            viewModel.refs.add(RefModel().apply {
                name = localRef.fontName
                folderId = 3
                id = localRef.columns
                ver = localRef.marginTop
                imageWidth = localRef.marginBottom
                imageHeight = localRef.padding
                fasId = localRef.rows
                normalizedName = localRef.colorName
            })
        }

        logos.forEach {
            val ref = it.toRef()
            viewModel.refs.add(ref)
        }
        // loaded is set only after both loops. A search therefore never runs against a partially
        // filled list.
        viewModel.loaded = true

        logSpeed("Speed of loading the database", startTime)
        viewModel.loadedState.value = true
    }

}
