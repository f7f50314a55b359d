package features

import app.core.DefaultFlags

/** Whether the Google-services features (push notifications) run in this build. */
object FeatureCheck {
    fun isEnabled(): Boolean = DefaultFlags.isGmsFlavor
}
