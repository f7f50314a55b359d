/*
 * Data class naming a library category by id and name.
 */
package com.zenvato.alaWad3k.kot.model.other

data class LibCategory(
    var id: Int,
    var name: String
)
