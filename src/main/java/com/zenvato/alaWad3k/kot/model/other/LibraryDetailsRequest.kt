/*
 * Carries the parameters for requesting a library's details. It is built either from a name plus
 * an already-loaded list of items, or from a name, id and parent with a genre flag and optional
 * search text.
 */
package com.zenvato.alaWad3k.kot.model.other

import app.cards.query.FasQueryType
import com.zenvato.alaWad3k.kot.model.db.RefModel
import java.util.ArrayList

class LibraryDetailsRequest {
    var name: String = ""
    /**
     * Stays -1 when the name-and-items constructor is used, since that path sets no id.
     */
    var id: Int = -1
    var parent: String = ""
    var items = ArrayList<RefModel>()
    var searchQueryString = ""
    var isGenre: Boolean = false
    var isSticker: Boolean = false
    var isBackground: Boolean = false
    /**
     * No constructor sets query, from, isSticker or isBackground, so callers assign them after
     * construction.
     */
    var query : FasQueryType? = null
    var from: Int = 0

    constructor(name: String, items: java.util.ArrayList<RefModel>) {
        this.name = name
        this.items = items
    }

    constructor(name: String, id: Int, parent: String, isGenre: Boolean) {
        this.name = name
        this.id = id
        this.parent = parent
        this.isGenre = isGenre
    }

    constructor(
        name: String,
        id: Int,
        parent: String,
        isGenre: Boolean,
        searchQueryString: String
    ) {
        this.name = name
        this.id = id
        this.parent = parent
        this.isGenre = isGenre
        this.searchQueryString = searchQueryString
    }

}
