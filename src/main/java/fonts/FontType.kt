package fonts

/** The weights the app's own screens set in their default font. */
enum class FontType {
    bold,
    normal,
    thin
}
