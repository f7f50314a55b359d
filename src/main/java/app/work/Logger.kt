package app.work

import android.util.Log

/** The background-work log: tags carry a "WM-" prefix and go to Android's log. */
object Logger {
    private const val MAX_TAG_LENGTH = 23

    @JvmStatic
    fun get(): Logger = this

    /** "WM-" + [name], cut to the 23 characters Android allows for a tag. */
    @JvmStatic
    fun tagWithPrefix(name: String): String {
        val tag = "WM-$name"
        return if (tag.length > MAX_TAG_LENGTH) tag.substring(0, MAX_TAG_LENGTH) else tag
    }

    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun warning(tag: String, message: String) {
        Log.w(tag, message)
    }
}
