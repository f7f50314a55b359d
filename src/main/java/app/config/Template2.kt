/*
 * Holds a template record and turns it into a RefModel in folder 0.
 */
package app.config

import com.zenvato.alaWad3k.kot.model.db.RefModel

class Template2() {
	var id = 0
	var ver = 0
	var panels = 0
	var imageWidth = 0
	var imageHeight = 0
	var fasId: Int = 0
	var name: String? = ""
	var normalizedName: String? = ""

	/**
	 * The type is fixed at 0 rather than read from a field, panels go through setPanels, and fasId
	 * is copied as is, so it stays 0 when never set.
	 */
	fun toRefModel()
			= RefModel().also { model ->
		model.name = name
		model.normalizedName = normalizedName
		model.folderId = 0
		model.ver = ver
		model.doesHaveThumb = true
		model.imageHeight = imageHeight.toLong()
		model.imageWidth = imageWidth.toLong()
		model.id = id
		model.setPanels(panels)
		model.setType(0)
		model.fasId = fasId
	}
}
