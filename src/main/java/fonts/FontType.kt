package fonts

/** The weights the app's UI font comes in. */
enum class FontType {
    bold,
    normal,
    thin
}
