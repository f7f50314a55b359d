package app.color

/** Told the colour picked for drawing. */
interface OnColorChangedListener {
    fun setDrawColor(i: Int)
}
