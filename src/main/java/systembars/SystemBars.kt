package systembars

import android.app.Activity
import android.view.View

/**
 * Hides the navigation bar (immersive: a swipe brings it back for a moment) on devices that
 * have one.
 */
fun hideNavigationBar(activity: Activity?) {
    if (activity == null) {
        return
    }
    val resources = activity.resources
    val id = resources.getIdentifier("config_showNavigationBar", "bool", "android")
    if (id > 0 && resources.getBoolean(id)) {
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }
}
