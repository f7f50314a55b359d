package listeners

/** A search field's owner: told each change of the query and its submission. */
interface SearchListener {
    fun onSearchSubmit(s: String?)

    fun onQueryChange(s: String?)
}
