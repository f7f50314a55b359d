/*
 * Immutable holder for one media item's URI string and whether it is a video.
 */
package com.zenvato.alaWad3k.kot.model

class PhotoItem (val imageUri : String, val isVideo : Boolean)
