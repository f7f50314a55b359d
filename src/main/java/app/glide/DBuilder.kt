package app.glide

import app.internal.k_2

/** Where the text-editing listeners send the exceptions they catch: logged as non-fatal. */
object DBuilder {
    @JvmStatic
    fun catchHandler(e: Throwable) {
        k_2.t(e)
    }
}
