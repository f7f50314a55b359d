/*
 * Holds an image URL together with its explanation text.
 */
package com.zenvato.alaWad3k.kot.model

data class ScreenShot(var imageUrl: String, var explanation: String)
