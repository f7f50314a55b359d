/*
 * A Realm-stored reference to a media item, identified by a numeric folder code, an id and a
 * version, plus match data held only in memory (score, type, actors, likes). Constructors build it
 * from a folder name, a TemplateRealm, a search-result string, or a key from toKey. getFolderId
 * turns folder names into codes, and getFolderName turns them back for keys and media URLs.
 */
package com.zenvato.alaWad3k.kot.model

import com.zenvato.alaWad3k.kot.model.db.People
import com.zenvato.alaWad3k.kot.model.db.TemplateRealm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import app.upload.AppUtils
import com.bumptech.glide.load.model.GlideUrl

open class RefModel() : RealmObject() {

    var id: Int = 0
    var name: String? = null
    var ver: Int = 0

    /**
     * Derived from the folder code on each read; a code outside 0 to 4 gives an empty string.
     */
    val folderName: String
        get() = getFolderName(folder)

    /**
     * Public view of the private folder code, which stays the stored field.
     */
    var folderId: Int
        get() {
            return folder
        } set(value) {
            folder = value
        }

    var fasId: Int = 0
    private var folder: Int = 0
    @Ignore
    var precision: Double = 0.toDouble()

    @Ignore
    var score: Float? = null
    @Ignore
    var likes: Long = -1
    @Ignore
    private var typeValue: Int? = null

    @Ignore
    var matching: Int = 0

    /**
     * Throws unless score was set, as the search-result constructor does; a score of 0.25 gives
     * 75.
     */
    val scorePercent: Float
        get() = (1 - score!!) * 100

    @Ignore
    var isGenre = false
    @Ignore
    var totalSize: Int? = null

    var doesHaveThumb = true

    var imageHeight: Long = 0

    var imageWidth: Long = 0

    var normalizedName: String? = null

    @Ignore
    var panels: Int = 0
    var from: Int = 0

    /**
     * Created on first read, so callers never get null; outside the class only parseActors can
     * replace it.
     */
    @Ignore
    var actors: ArrayList<Int>? = null
        private set
        get() {
            if (field == null) {
                field = ArrayList()
            }
            return field!!
        }

    val url: GlideUrl
        get() = AppUtils.buildMediaUrl(getFolderName(folder), id,
                ver, false)

    /**
     * Same URL as url, except the thumbnail flag comes from doesHaveThumb instead of a fixed
     * false.
     */
    val thu: GlideUrl
        get() = AppUtils.buildMediaUrl(getFolderName(folder), id,
                ver, doesHaveThumb)

    /**
     * Produces the "<folder> <id>" form that the single-string constructor reads back; ver is not
     * included.
     */
    fun toKey(): String {
        return folderName + " " + id
    }

    fun getType(): Int {
        return typeValue ?: 0
    }

    fun setType(value: Int) {
        typeValue = value
    }

    constructor(folder: String, id: Int, ver: Int) : this() {
        this.folder = getFolderId(folder)
        this.id = id
        this.ver = ver
    }

    constructor(template: TemplateRealm) : this() {
        name = template.name
        folder = 0
        id = template.id
        ver = template.ver
        imageWidth = template.width
        imageHeight = template.height
        fasId = template.fasModel.id
        panels = template.pan
        normalizedName = template.normalizedName
        parseActors(template.realmActs)
    }

    // fullRef is split around name; the second part is the folder, the third "<id>_<ver>"
    constructor(name: String?, fullRef: String, score: Float, matchedWord: String?) : this() {
        this.name = matchedWord!!
        val refSplit = fullRef.split(name!!).toTypedArray()
        folder = getFolderId(refSplit[1])
        val idAndver = refSplit[2].split("_").toTypedArray()
        id = Integer.parseInt(idAndver[0])
        ver = Integer.parseInt(idAndver[1])
        this.score = score
    }

    constructor(name: String? = "",
                id: Int = 0,
                ver: Int = 0,
                parent: String = "",
                isDoesHaveThumb: Boolean = true,
                totalSize: Int = 0) : this() {
        this.name = name!!
        this.id = id
        this.ver = ver
        folder = getFolderId(parent)
        doesHaveThumb = isDoesHaveThumb
        this.totalSize = totalSize
    }

    fun parseActors(realmActs: RealmList<People>?) {
        // A null list leaves actors as they were; a People with a null id throws at the !! below.
        if (realmActs != null) {
            val list = ArrayList<Int>(realmActs.size)
            for (p in realmActs) {
                list.add(p.id!!)
            }
            actors = list
        }
    }

    // key format: "<folder name> <id>", as produced by toKey()
    constructor(key: String) : this() {
        // Only the last two tokens are used, so earlier text is ignored; ver stays 0.
        val refSplit = key.split(" ").toTypedArray()

        id = Integer.parseInt(refSplit[refSplit.size - 1])
        folder = getFolderId(refSplit[refSplit.size - 2])
    }

    /**
     * The inverse of getFolderName; an unknown name gives -1, which maps back to an empty string.
     */
    private fun getFolderId(folderName: String): Int {
        when (folderName) {
            "template" -> return 0
            "category" -> return 1
            "fas" -> return 2
            "subsidiary" -> return 3
            "people" -> return 4
            else -> return -1
        }
    }

    fun getFolderName(folder: Int): String {
        when (folder) {
            0 -> return "template"
            1 -> return "category"
            2 -> return "fas"
            3 -> return "subsidiary"
            4 -> return "people"
            else -> return ""
        }
    }

}
