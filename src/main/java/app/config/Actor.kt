/*
 * Holds an actor record and turns it into a media URL under "people" from id and ver, or into a
 * RefModel in folder 4.
 */
package app.config

import app.upload.AppUtils
import com.zenvato.alaWad3k.kot.model.db.RefModel

class Actor() {
	var id = 0
	var ver = 0
	var imageWidth = 0
	var imageHeight = 0
	var extra = 0
	var extraId: Int? = null
	var name: String? = ""
	var normalizedName: String? = ""
	var genre = true

	fun createRequest() = AppUtils.buildMediaUrl("people", id, ver, false)

	/**
	 * Width and height are widened to Long; extra, extraId and genre are not copied into the
	 * model.
	 */
	fun toRefModel()
		= RefModel().also { model ->
			model.name = name
			model.folderId = 4
			model.id = id
			model.ver = ver
			model.doesHaveThumb = true
			model.imageWidth = imageWidth.toLong()
			model.imageHeight = imageHeight.toLong()
			model.isGenre = true
			model.normalizedName = normalizedName
		}
}
