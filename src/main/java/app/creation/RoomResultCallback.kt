/*
 * Receives the list loaded for ComicBgFragment and turns each RoomSubsidiary into a RefModel for a
 * ThumbnailAdapter. Type 0 fills listTwo and any other type fills listOne. The resulting adapter
 * reports taps through ModelCallback, which opens the selected model in either case. Thumbnail
 * size comes from a dp width and the target list's current height.
 */
package app.creation

import app.cards.query.ListResultCallback
import app.creation.adapters.ThumbnailAdapter
import app.util.DensityUtils
import com.zenvato.alaWad3k.kot.model.db.RefModel
import com.zenvato.alaWad3k.kot.repo.content_db.model.RoomSubsidiary

/**
 * Turns loaded subsidiaries into RefModels and shows them in one of the fragment's lists.
 */
class RoomResultCallback(
    val fragment: ComicBgFragment,
    val type: Int
) : ListResultCallback {

    override fun onLoaded(startTime: Int, result: List<*>) {
        when (type) {
            0 -> {
                val dummyRefModels = ArrayList<RefModel>()

                // When activity or the view (binding11) is gone, the loaded results are dropped and no adapter is set.
                if (fragment.activity != null && fragment.binding11 != null) {
                    for (item in result) {
                        // Every item must be a RoomSubsidiary; any other element throws
                        // ClassCastException.
                        val comicBG = item as RoomSubsidiary
                        val refModel = RefModel().apply {
                            name = comicBG.name
                            // Every model built by this callback gets folderId 3, whatever the
                            // loaded item holds.
                            folderId = 3
                            id = comicBG.id
                            ver = comicBG.ver
                            imageWidth = comicBG.imageWidth
                            imageHeight = comicBG.imageHeight
                            fasId = comicBG.fasId
                        }
                        dummyRefModels.add(refModel)
                    }

                    // The 100 dp width is converted to pixels for the current screen density.
                    val thumbWidth = DensityUtils.dpToPx(fragment.activity, 100)
                    // listTwo is a two-row horizontal grid, so each thumbnail takes half its
                    // height; integer division makes 301 px give 150.
                    val thumbHeight = (fragment.binding11!!.listTwo.height / 2)

                    fragment.binding11!!.listTwo.setAdapter(
                        ThumbnailAdapter(dummyRefModels, thumbWidth, thumbHeight, ModelCallback(fragment, 1))
                    )
                }
            }
            else -> {
                val dummyRefModels = ArrayList<RefModel>()

                if (fragment.activity != null && fragment.binding11 != null) {
                    for (item in result) {
                        val comicBG = item as RoomSubsidiary
                        val refModel = RefModel().apply {
                            name = comicBG.name
                            folderId = 3
                            id = comicBG.id
                            ver = comicBG.ver
                            imageWidth = comicBG.imageWidth
                            imageHeight = comicBG.imageHeight
                            fasId = comicBG.fasId
                        }
                        dummyRefModels.add(refModel)
                    }

                    // listOne thumbnails are wider, at 120 dp, and fill the single row's height.
                    val thumbWidth = DensityUtils.dpToPx(fragment.activity, 120)
                    // This uses listOne's height minus 10px. For example, 400
                    // gives 390.
                    val thumbHeight = fragment.binding11!!.listOne.height - 10

                    fragment.binding11!!.listOne.setAdapter(
                        ThumbnailAdapter(dummyRefModels, thumbWidth, thumbHeight, ModelCallback(fragment, 2))
                    )
                }
            }
        }
    }
}
