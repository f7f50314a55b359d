package app.typeface

import android.text.style.StyleSpan
import app.util.Lookup

/**
 * A text style span for a stretch of styled text: [style] is a Typeface style (1 bold, 2 italic,
 * 3 both); [kind] and [flags] are the caller's tags for the use and carry no styling.
 */
class TextStyle(val style: Int, val kind: Int, val flags: Int) : Lookup {
    override fun build(): Any = StyleSpan(style)
}
