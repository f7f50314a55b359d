package features

/** Sets up the features that run from the start. */
object FeatureSetup {
    fun setup() {
    }
}
