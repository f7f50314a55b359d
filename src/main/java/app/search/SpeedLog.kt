package app.search

import timber.log.Timber

/** Logs how long something took since [startTime] (a System.nanoTime() value), in milliseconds. */
fun logSpeed(label: String, startTime: Long) {
    Timber.d("%s: %d ms", label, (System.nanoTime() - startTime) / 1_000_000)
}
