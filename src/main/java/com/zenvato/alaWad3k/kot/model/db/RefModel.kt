/*
 * RefModel holds a media reference as a folder code, id and version, plus optional name, size,
 * score and actor data, and derives lookup keys and Glide URLs from those three values. Folder
 * names map to codes 0–5 through getFolderId, and getFolderName maps codes back. The constructors
 * either parse the text formats a reference arrives in or copy fields from a template. Actor ids
 * are kept in a list that is created on first access.
 */
package com.zenvato.alaWad3k.kot.model.db

import app.config.Actor
import app.config.SimplifiedCombinedTemplate
import app.upload.AppUtils
import kotlinx.serialization.Serializable
import com.bumptech.glide.load.model.GlideUrl

@Serializable
class RefModel {
    var id: Int = 0 // Reference ID
    var folder: Int = 0 // Folder ID
    var ver: Int = 0
    var name: String? = null
    var normalizedName: String? = null
    var imageWidth = 0L
    var imageHeight = 0L
    var doesHaveThumb: Boolean = true
    var fasId = 0
    var from: Int = 0

    var kind: Int? = null
    var isIgnoreReloaded: Boolean = false
    var type: Int? = null
        /**
         * The JVM names avoid a signature clash with the explicit getType and setType methods
         * below, which return 0 when type is null.
         */
        @JvmName("typeValue") get
        @JvmName("typeValue") set
    var score: Float? = null
    private var actorList: ArrayList<Int>? = null
    var totalSize: Int? = null

    var panels = 0
        @JvmName("panelsValue") get
        @JvmName("panelsValue") set
    var isGenre: Boolean = false
    var likes = -1L
    var precision = 0.0
    var matching = 0


    constructor()

    constructor(folder: String, id: Int, ver: Int) {
        this.folder = getFolderId(folder)
        this.id = id
        this.ver = ver
    }

    constructor(template: SimplifiedCombinedTemplate) {
        val details = template.template
        name = details.name
        // Template references always use folder code 0.
        folder = 0
        id = details.id
        ver = details.ver
        imageWidth = details.imageWidth.toLong()
        imageHeight = details.imageHeight.toLong()
        fasId = details.fasId
        panels = details.panels
        normalizedName = details.normalizedName
        parseActors(template.actors)
    }

    constructor(
        name: String? = "", id: Int = 0, ver: Int = 0, parent: String = "",
        doesHaveThumb: Boolean = true, totalSize: Int = 0
    ) {
        // The name is unwrapped with !!, so passing null throws even though the parameter is
        // nullable.
        this.name = name!!
        this.id = id
        this.ver = ver
        // An unrecognised parent name gives folder -1, which folderName turns into an empty
        // string.
        folder = getFolderId(parent)
        this.doesHaveThumb = doesHaveThumb
        this.totalSize = totalSize
    }

    /**
     * This parses the format toKey produces, using only the last two space-separated tokens. For
     * example, "template 12" gives folder 0 and id 12; ver stays 0.
     */
    constructor(key: String) {
        val parts: Array<String> = key.split(" ").toTypedArray()
        folder = getFolderId(parts[parts.size - 2])
        id = parts[parts.size - 1].toInt()
    }

    constructor(
        separator: String?,
        fullRef: String,
        score: Float,
        name: String?
    ) {
        // Index 1 must be the folder name and index 2 must be "id_ver". For example, with
        // separator "/", "x/fas/7_3" gives folder 2, id 7 and ver 3. Fewer parts or a missing
        // underscore throws.
        val parts: Array<String> = fullRef.split(separator!!).toTypedArray()
        folder = getFolderId(parts[1])
        this.name = name!!
        val packet = parts[2].split("_").toTypedArray()
        id = packet[0].toInt()
        ver = packet[1].toInt()
        this.score = score
    }

    var folderId: Int
        get() = folder
        set(id) {
            folder = id
        }

    // Creates the list on first access
    fun getActors(): ArrayList<Int> {
        // A null list is replaced with an empty one, so callers can add to the returned list and
        // the changes persist.
        if (actorList == null) {
            actorList = ArrayList()
        }
        return actorList!!
    }

    val actors: ArrayList<Int>
        @JvmName("actorsValue") get() = getActors()

    val folderName: String
        get() = getFolderName(folder)

    fun getFolderName(i: Int): String {
        return when (i) {
            0 -> TEMPLATE
            1 -> CATEGORY
            2 -> FAS
            3 -> SUBSIDIARY
            4 -> PEOPLE
            5 -> LOGOS
            else -> ""
        }
    }

    fun getType(): Int = type ?: 0

    fun setType(type: Int) {
        this.type = type
    }

    fun getPanels(): Int = panels

    fun setPanels(panels: Int) {
        this.panels = panels
    }

    /**
     * This throws when score is null. A score of 0.25 gives 75.
     */
    val scorePercent: Float
        get() = (1 - (score!!)) * 100

    fun parseActors(realmKeys: List<Actor>) {
        val actorsList = realmKeys.map { it.id }
        // The existing list is replaced, not appended to.
        actorList = ArrayList(actorsList)
    }

    /** getThu() and getUrl() under the property names the adapters read. */
    val thu: GlideUrl
        @JvmName("thuValue") get() = getThu()
    val url: GlideUrl
        @JvmName("urlValue") get() = getUrl()

    fun getThu(): GlideUrl {
        // The thumbnail flag follows doesHaveThumb, while getUrl always passes false.
        return AppUtils.buildMediaUrl(folderName, id, ver, doesHaveThumb)
    }

    fun getUrl(): GlideUrl {
        return AppUtils.buildMediaUrl(folderName, id, ver, false)
    }

    fun toKey(): String {
        // For example, folder 4 and id 9 give "people 9", which the single-string constructor
        // reads back.
        return "$folderName $id"
    }

    /**
     * 0:template
     * 1:category
     * 2:fas
     * 3:subsidiary
     * 4:people
     * 5:logos
     */
    private fun getFolderId(s: String): Int {
        return when (s) {
            TEMPLATE -> 0
            CATEGORY -> 1
            FAS -> 2
            SUBSIDIARY -> 3
            PEOPLE -> 4
            LOGOS -> 5
            else -> -1
        }
    }

    companion object {
        private const val TEMPLATE: String = "template"
        private const val SUBSIDIARY = "subsidiary"
        private const val PEOPLE = "people"
        private const val FAS = "fas"
        private const val CATEGORY = "category"
        private const val LOGOS = "logos"
    }
}
