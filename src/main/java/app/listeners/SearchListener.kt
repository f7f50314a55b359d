package app.listeners

/** Told what the user types in a search header and when a full search is asked for. */
interface SearchListener {
    fun startSearch(query: String)

    fun onQueryChanged(query: String)
}
