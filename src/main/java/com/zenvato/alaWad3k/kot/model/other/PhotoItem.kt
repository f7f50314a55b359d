/*
 * Holds an immutable image URI string and whether it points to a video.
 */
package com.zenvato.alaWad3k.kot.model.other

class PhotoItem {
    val imageUri: String
    val isVideo: Boolean
    constructor(imageUri: String, isVideo: Boolean){
        this.imageUri=imageUri
        this.isVideo=isVideo
    }
}
