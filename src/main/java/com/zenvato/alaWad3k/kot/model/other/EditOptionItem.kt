/*
 * Data class pairing an option id with two Int values, string and drawableRes.
 */
package com.zenvato.alaWad3k.kot.model.other

data class EditOptionItem(
    var id: Int,
    var string: Int,
    var drawableRes: Int
)
