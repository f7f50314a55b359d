package viewmodels

/** The library details list: a searchable list of loaded items. */
typealias LibraryViewModel = app.search.SearchViewModel
