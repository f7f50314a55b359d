package app.callbacks

/** Told when the user asks to run the search. */
interface SearchRequestListener {
    fun onSearchRequested()
}
