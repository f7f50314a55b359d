package fonts

/** Asset paths of the fonts that the app ships; the UI's default font is the third. */
object FontPaths {
    private val paths = arrayOf(
        "NotoNaskhArabic-Bold.ttf",
        "hacen-tunisia.ttf",
        "notokufiarabic-regular.ttf"
    )

    fun fontPath(index: Int): String = paths[index]
}
