package app.features

/**
 * One row of the "what's new" list: an icon with its tint, a title with its colour and a
 * description. A zero tint, title, titleColor or desc leaves the layout's own.
 */
class FeatureItem(
    val imageId: Int,
    val tint: Int,
    val title: Int,
    val titleColor: Int,
    val desc: Int
)
