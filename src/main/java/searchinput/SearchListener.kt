package searchinput

/** Told that a search was started from a search field, with the trimmed query. */
interface SearchListener {
    fun onSearch(query: String)
}
