package app.font

import java.io.File
import java.io.FilenameFilter

/** Accepts the font files a user can drop into the fonts folder (.ttf and .otf). */
class FontFileFilter : FilenameFilter {
    override fun accept(dir: File?, name: String): Boolean {
        val lower = name.lowercase()
        return lower.endsWith(".ttf") || lower.endsWith(".otf")
    }
}
