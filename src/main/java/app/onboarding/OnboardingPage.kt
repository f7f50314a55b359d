package app.onboarding

/**
 * One onboarding page: its texts, image and look. Colors are color resource ids (0 = the layout's
 * own); sizes and margins are pixels (0 = the layout's own), text sizes are sp.
 */
class OnboardingPage(
    @JvmField var title: String,
    @JvmField var body: String,
    @JvmField var imageResId: Int
) {
    @JvmField var backgroundColor: Int = 0
    @JvmField var titleColor: Int = 0
    @JvmField var bodyColor: Int = 0
    @JvmField var titleTextSize: Float = 0f
    @JvmField var bodyTextSize: Float = 0f
    @JvmField var imageWidth: Int = 0
    @JvmField var imageHeight: Int = 0
    // left and right margins of the title and of the body
    @JvmField var titleMargin: Int = 0
    @JvmField var bodyMargin: Int = 0
    // top margin of the image
    @JvmField var imageMargin: Int = 0
    @JvmField var bodyBottomMargin: Int = 0
}
