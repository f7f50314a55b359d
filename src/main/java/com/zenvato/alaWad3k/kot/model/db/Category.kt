/*
 * Realm-stored category record that builds a media URL from id and ver and converts itself to a
 * RefModel.
 */
package com.zenvato.alaWad3k.kot.model.db

import androidx.annotation.Keep
import com.bumptech.glide.load.model.GlideUrl
import io.realm.RealmObject
import app.upload.AppUtils

@Keep
open class Category : RealmObject() {
    var id: Int? = null
    var name: String? = null
    var normalizedName: String? = null
        get
        set

    var ver: Int = 0

    /**
     * id!! throws when id is null.
     */
    val url: GlideUrl
        get() = AppUtils.buildMediaUrl("category", id!!, ver, false)

    /**
     * Uses folderId 1 and no thumbnail; size and type are not set.
     */
    fun toRef(): RefModel {
        val ref = RefModel()
        ref.name = name
        ref.folderId = 1
        ref.id = id!!
        ref.ver = ver
        ref.doesHaveThumb = false
        ref.isGenre = true
        return ref
    }
}
