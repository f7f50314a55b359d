package app.callbacks

/** A search screen whose header can open its filter panel. */
interface SearchListener {
    fun showFilterPanel()
}
