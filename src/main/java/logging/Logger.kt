package logging

import timber.log.Timber

/**
 * The app's log: every call goes to Timber. [instance] and [tree] are the same logger, as the
 * callers use both.
 */
object Logger {

    @JvmStatic
    val instance: Logger
        get() = this

    @JvmStatic
    val tree: Logger
        get() = this

    @JvmStatic
    fun log(message: String?) {
        Timber.d(message)
    }

    @JvmStatic
    fun debug(message: String?) {
        Timber.d(message)
    }

    @JvmStatic
    fun info(message: String?) {
        Timber.i(message)
    }

    @JvmStatic
    fun warn(message: String?, vararg args: Any?) {
        Timber.w(message, *args)
    }

    @JvmStatic
    fun error(message: String?, error: Throwable?) {
        Timber.e(error, message)
    }

    /** A log tag for the given name, cut to the 23 characters Android allows. */
    @JvmStatic
    fun tagWithPrefix(name: String): String {
        val tag = "WM-$name"
        return if (tag.length > 23) tag.substring(0, 23) else tag
    }
}
