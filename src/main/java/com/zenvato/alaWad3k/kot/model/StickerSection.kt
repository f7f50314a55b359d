/*
 * A sticker section with an id, a name and an image.
 */
package com.zenvato.alaWad3k.kot.model

data class StickerSection(var id: Int, var name: String, var image: Any)
