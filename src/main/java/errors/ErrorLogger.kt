package errors

import timber.log.Timber

/** Logs an exception the app caught and carried on after. */
object ErrorLogger {

    @JvmStatic
    fun log(error: Throwable?) {
        if (error != null) Timber.e(error)
    }
}
