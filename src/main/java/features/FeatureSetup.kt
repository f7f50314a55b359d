package features

import app.startup.FeatureDispatcher

/** Sets up the features that run from the start. */
object FeatureSetup {
    fun setup() {
    }
}
