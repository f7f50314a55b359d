package taginput

/** The owner of a tag input: asked to search for the typed query together with the chosen tags. */
interface TagInputListener {
    fun searchForQuery(query: String?)
}
