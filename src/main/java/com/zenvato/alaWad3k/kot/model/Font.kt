/*
 * Tracks a use count per font name, set either directly or from shared preferences.
 */
package com.zenvato.alaWad3k.kot.model

import android.content.Context

import androidx.annotation.Keep

@Keep
class Font {
    val fontName:String
    var usability:Int

    constructor(fontName:String, usability:Int){
        this.fontName = fontName
        this.usability = usability
    }

    fun increaseUsablilty() {
        this.usability++
    }

    constructor(fontName:String, context:Context){
        this.fontName = fontName
        // Reads the count stored under the font name in "Alawad3kNew"; a missing key gives 0.
        this.usability = context.getSharedPreferences("Alawad3kNew", Context.MODE_PRIVATE).getInt(fontName, 0)
    }
}
