/*
 * Describes a library request, built either from a category's id, parent and genre flag,
 * optionally with a search string, or from a ready list of items. Fields the chosen constructor
 * leaves unset keep their defaults.
 */
package com.zenvato.alaWad3k.kot.model

import app.cards.query.FasQueryType

import java.util.ArrayList

class LibraryDetailsRequest{
    var name:String = ""
    /**
     * Stays -1 when the request is built from an item list.
     */
    var id: Int = -1
    var parent:String = ""
    var isGenre:Boolean = false
    /**
     * Empty unless the item-list constructor supplies the list.
     */
    var items:ArrayList<RefModel> = ArrayList()
    var searchQueryString:String = ""
    var isBackground = false
    var isSticker = false
    var query : FasQueryType ? = null
    var from : Int = 0

    constructor(name: String, id: Int, parent: String, isGenre: Boolean) {
        this.name = name
        this.id = id
        this.parent = parent
        this.isGenre = isGenre
    }
    /**
     * Leaves id at -1, parent empty and isGenre false.
     */
    constructor(name: String, items:ArrayList<RefModel>) {
        this.name = name
        this.items = items
    }
    constructor(name: String, id: Int, parent: String, isGenre: Boolean, searchQueryString: String) {
        this.name = name
        this.id = id
        this.parent = parent
        this.isGenre = isGenre
        this.searchQueryString = searchQueryString
    }
}
