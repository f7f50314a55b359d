/*
 * Holds a serializable template entry and converts it into a RefModel, copying identity, version
 * and size and adding a normalized name.
 */
package com.zenvato.alaWad3k.kot.model.db

import kotlinx.serialization.Serializable
import app.text.arabic.ArabicStemmer
import app.upload.AppUtils

@Serializable
class Trend {
    var key: String = ""
    var id: Int = 0
    var ver: Int = 0
    var name: String? = ""
    var width: Long = 0L
    var height: Long = 0L

    fun toRef() = RefModel().apply {
        this.name = this@Trend.name
        this.normalizedName = ArabicStemmer.getInstance().normalize(this@Trend.name).toString()
        this.id = this@Trend.id
        this.ver = this@Trend.ver
        // Every ref built here gets folder id 0.
        this.folderId = 0
        this.imageHeight = height
        this.imageWidth = width
    }

    /**
     * Recomputed on each read from id and ver.
     */
    val thu
        get() = AppUtils.buildMediaUrl("template", id, ver, true)
}
