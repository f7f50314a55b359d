package app.hints

import android.content.Context
import android.widget.PopupWindow

/**
 * Hears an onboarding tooltip close and marks its hint as watched under [sharedPrefKey] in the
 * "Alawad3kNew" preferences, which the tooltips read before showing. kind 0 is the tutorial
 * overlay, 1 the onboarding tooltip; both record the same way.
 */
class OnboardingListener(val context: Context, val sharedPrefKey: String?, val kind: Int) :
    PopupWindow.OnDismissListener {

    override fun onDismiss() {
        context.getSharedPreferences("Alawad3kNew", Context.MODE_PRIVATE).edit()
            .putBoolean(sharedPrefKey, true).apply()
    }
}
