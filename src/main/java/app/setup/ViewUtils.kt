package app.setup

/**
 * The ads set-up's ready mark: AdsInitializer calls notifyReady once it has handed the SDK set-up
 * off (the first commit inlined Mobile Ads internals here; the stand-in MobileAds reports completion
 * to its own listener, so only the mark is kept).
 */
object ViewUtils {
    @Volatile
    @JvmStatic
    var isReady = false
        private set

    @JvmStatic
    fun notifyReady() {
        isReady = true
    }
}
