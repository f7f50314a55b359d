/*
 * Holds a fas record and turns it into a media URL under "fas" from id and ver, or into a RefModel
 * in folder 2.
 */
package app.config

import app.upload.AppUtils
import com.zenvato.alaWad3k.kot.model.db.RefModel

class Fas() {
	var id = 0
	var type = 0
	var ver = 0
	var kind = 0
	var imageWidth = 0
	var imageHeight = 0
	var from = 0
	var name: String? = ""
	var normalizedName: String? = ""
	var sourceName: String? = ""

	fun createRequest() = AppUtils.buildMediaUrl("fas", id, ver, false)

	fun toRefModel()
		= RefModel().also { model ->
			model.name = name
			model.folderId = 2
			model.id = id
			model.ver = ver
			model.doesHaveThumb = true
			model.imageWidth = imageWidth.toLong()
			model.imageHeight = imageHeight.toLong()
			model.setType(type)
			model.isGenre = true
			model.normalizedName = normalizedName
			model.kind = kind
			// Any nonzero type sets the model's from to 1; for type 0 it is left unset here, and
			// this object's own from and sourceName are never copied.
			if (type != 0) model.from = 1
		}

	companion object {
		// Accepts a value without storing it.
		@JvmStatic
		fun checkValue(s: String?) {}
	}
}
