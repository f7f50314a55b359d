/*
 * Realm-stored record with size, type and kind that builds a media URL from id and ver (last flag
 * true) and converts itself to a RefModel.
 */
package com.zenvato.alaWad3k.kot.model.db

import androidx.annotation.Keep
import com.bumptech.glide.load.model.GlideUrl
import io.realm.RealmObject
import app.upload.AppUtils

@Keep
open class FASModel : RealmObject() {

    var height: Long = 0
    var id: Int = 0
    var name: String? = null
        get
        set

    private var normalized_name: String? = null
        get
        set
    var type: Int = 0
    var ver: Int = 0
    var width: Long = 0
    var kind: Int = 0
        get
        set

    var is_game_set: Boolean? = null
        get
        set

    var is_game: Boolean? = null
        get
        set

    val thu: GlideUrl
        get() = AppUtils.buildMediaUrl("fas", id, ver, true)

    /**
     * Copies size, type and normalized_name with folderId 2; kind and the is_game fields are not
     * copied.
     */
    fun toRef(): RefModel {
        val ref = RefModel()
        ref.name = name
        ref.folderId = 2
        ref.id = id
        ref.ver = ver
        ref.doesHaveThumb = true
        ref.imageWidth = width
        ref.imageHeight = height
        ref.type = type
        ref.isGenre = true
        ref.normalizedName = normalized_name
        // Only a non-zero type sets from to 1; with type 0, from keeps the value RefModel() gave
        // it.
        if (type != 0)
            ref.from = 1
        return ref
    }
}
