package app.font

import android.graphics.Typeface

/** Told which font the user picked in the fonts list. */
interface FontListener {
    fun onFontSelected(typeface: Typeface?, fontName: String?, isFile: Boolean)
}
