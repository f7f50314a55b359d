/*
 * Tracks how often a font is used, starting from a given count or from one read through g_2.e.
 */
package com.zenvato.alaWad3k.kot.model.other

import android.content.Context

import androidx.annotation.Keep

import com.facebook.appevents.g_2

@Keep
class Font {

    var usability = 0
        private set
    val fontName: String

    constructor(fontName: String, usability: Int) {
        this.fontName = fontName
        this.usability = usability
    }

    constructor(fontName: String, context: Context?) {
        this.fontName = fontName
        // Context must be non-null or this throws.
        usability = g_2.e(context!!, fontName, 0)
    }

    fun increaseUsablilty() {
        // Only updates this object's field.
        usability += 1
    }
}
