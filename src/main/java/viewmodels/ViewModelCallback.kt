package viewmodels

/** The callback that hands loaded content to a list view model (see MultiSearchCallback's modes). */
typealias ViewModelCallback = app.search.MultiSearchCallback
