/*
 * Plain holder for a video's id, description and post key, which @Keep preserves through code
 * shrinking.
 */
package com.zenvato.alaWad3k.kot.model

import androidx.annotation.Keep

@Keep
class YouTube {

    val id: String = ""
    var des : String? = null
        private set
    var postKey: String? = null

}
