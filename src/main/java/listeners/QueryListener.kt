package listeners

/** The owner of a search header's query (SearchHeader.queryListener); the header calls nothing on it yet. */
interface QueryListener
