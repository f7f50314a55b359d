/*
 * Data class of three integers, so equality, hashing and copy come from id, string and
 * drawableRes.
 */
package com.zenvato.alaWad3k.kot.model

data class EditOptionItem(var id:Int, var string:Int, var drawableRes:Int){
}
