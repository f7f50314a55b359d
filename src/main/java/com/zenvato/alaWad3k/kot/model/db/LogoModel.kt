/*
 * Describes a serializable logo that can become a RefModel or a GlideUrl for image loading.
 */
package com.zenvato.alaWad3k.kot.model.db

import androidx.annotation.Keep
import app.text.arabic.ArabicStemmer
import kotlinx.serialization.Serializable
import app.upload.AppUtils
import com.bumptech.glide.load.model.GlideUrl

@Serializable
@Keep
class LogoModel {
    var id: Int=0
    var name:String=""
    var ver:Int=0
    var used:Long=0
    var folder:String=""

    /**
     * Copies id, name and ver, then fills the rest with fixed values: a 300 by 300 size, no
     * thumbnail and a stemmer-normalized name.
     */
    fun toRef(): RefModel {
        val ref = RefModel()
        ref.name=name
        ref.folderId=5
        ref.ver=ver
        ref.doesHaveThumb=false
        ref.imageHeight=300.toLong()
        ref.imageWidth=300.toLong()
        ref.id=this.id
        ref.setType(1)
        ref.normalizedName= ArabicStemmer.getInstance().normalize(name).toString()
        ref.isIgnoreReloaded=true
        return ref
    }

    /**
     * Rebuilt on each access from folder, id and ver.
     */
    val url: GlideUrl
        get() = AppUtils.buildMediaUrl(folder, id, ver, false)

}
