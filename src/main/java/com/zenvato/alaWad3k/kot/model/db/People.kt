/*
 * Realm-stored person record that builds a media URL from id and ver and converts itself to a
 * RefModel with folderId 4.
 */
package com.zenvato.alaWad3k.kot.model.db

import androidx.annotation.Keep
import com.bumptech.glide.load.model.GlideUrl
import io.realm.RealmObject
import app.upload.AppUtils

@Keep
open class People : RealmObject() {

    var height: Long = 0
    var id: Int? = null
    var is_game: Boolean? = null
    var is_game_set: Boolean? = null
        get
        set
    var name: String? = null
    private var normalized_name: String? = null
        get
        set
    var ver: Int = 0
    var width: Long = 0

    /**
     * This passes id as it is, even when null, while toRef uses id!!, which throws on a null id.
     */
    val thu: GlideUrl
        get() = AppUtils.buildMediaUrl("people", id, ver, true)

    /**
     * Copies size and normalized_name; is_game and is_game_set are not copied.
     */
    fun toRef(): RefModel {
        val ref = RefModel()
        ref.name = name
        ref.folderId = 4
        ref.id = id!!
        ref.ver = ver
        ref.doesHaveThumb = true
        ref.imageWidth = width
        ref.imageHeight = height
        ref.isGenre = true
        ref.normalizedName = normalized_name
        return ref
    }
}
