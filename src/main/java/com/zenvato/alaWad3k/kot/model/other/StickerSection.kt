/*
 * Pairs an Int id and name with an image value of any type.
 */
package com.zenvato.alaWad3k.kot.model.other

data class StickerSection(var id:Int,var name:String,var image:Any)
