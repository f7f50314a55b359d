package app.text

import app.glide.WordFilter

/**
 * Makes sure the word filter has its words before text is censored or checked: the filter fills
 * its shared list when its instance is first made.
 */
object CensorSetup {
    @JvmStatic
    fun prepare() {
        WordFilter.getInstance()
    }
}
