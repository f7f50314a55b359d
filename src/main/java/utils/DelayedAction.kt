package utils

import android.view.View

/** Runs onTimeout on the view's thread once the delay (ms) has passed; it is posted when made. */
abstract class DelayedAction(view: View, delayMillis: Long) : Runnable {

    init {
        view.postDelayed(this, delayMillis)
    }

    abstract fun onTimeout()

    final override fun run() {
        onTimeout()
    }
}
