package app.fontcolor

import android.graphics.Typeface

/** Told the text style chosen in [FontColorFragment] when the dialog closes. */
interface FontColorCallback {
    fun onFontColorChosen(
        textColor: Int, strokeColor: Int, strokeSize: Int, typeface: Typeface?,
        isFile: Boolean, fontPath: String?, gravity: Int
    )
}
