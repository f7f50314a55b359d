package app.colorpicker

/**
 * Told when the colour picker's colour changes. A listener overrides the one-colour form, or the
 * two-colour form when it wants the previous colour as well.
 */
interface OnColorChangedListener {
    fun onColorChanged(color: Int) = onColorChanged(color, color)

    fun onColorChanged(color: Int, color2: Int) {
    }
}
