package app.ads3

import android.graphics.drawable.Drawable

/** How the native ad template looks: its background. */
class StyleOptions {
    var background: Drawable? = null
}
