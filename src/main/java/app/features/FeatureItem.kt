package app.features

/**
 * One entry of the what's-new list: an image, its tint, a title with its colour and a
 * description. A zero tint, title, title colour or description leaves the layout's own.
 */
data class FeatureItem(
    val imageId: Int,
    val tint: Int,
    val title: Int,
    val titleColor: Int,
    val desc: Int
)
