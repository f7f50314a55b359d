package app.startup

import android.view.View

/** Told when a view's animation starts, ends or is cancelled (ZoomRevealListener mode 0). */
interface ViewAnimationCallback {
    fun onStart()

    fun onEnd()

    fun onCancel(view: View)
}
