package app.db

import app.ads3.StyleOptions

/** Builds the native ad template's style options. */
class StyleBuilder(val kind: Int) {
    val options = StyleOptions()
}
