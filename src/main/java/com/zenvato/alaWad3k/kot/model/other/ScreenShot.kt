/*
 * Holds an image URL string with its explanation text, compared by value.
 */
package com.zenvato.alaWad3k.kot.model.other

data class ScreenShot(var imageUrl:String,var explanation:String) {
}
